/*
 * Exercises the page host activity, its pages and the in-app browser under Robolectric. Each test
 * gets a fresh host from setUp, and most put a page into it through show before driving the page's
 * views directly with performClick, layout and onTouchEvent. Results are read back through
 * Robolectric shadows: started intents, request and result codes, and loaded URLs. Preferences are
 * cleared before every test, so settings stored by one test never reach the next.
 */
package com.raldevel.bleHeadSetHelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.raldevel.bleHeadSetHelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CropImageFragment;
import unnamed.DayBarChartView;
import unnamed.FileChooserChromeClient;
import unnamed.HeadsetSettingsFragment;
import unnamed.InfoFragment;
import unnamed.UsageTracker;

/**
 * The page host, its pages and the in-app browser. The host picks its page by an extra whose key and
 * values are hidden ("" here), so a page never opens from a caller's intent (FragmentContainerActivity
 * type check); these tests put the page in the host as that check would.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Built and moved through setup(), which creates, starts and resumes the host, before any page
     * is added to it.
     */
    private FragmentContainerActivity host;

    @Before
    public void setUp() {
        // One shared preference key (hidden, ""): start from none so each page can read its settings.
        AppPrefs.prefs.edit().clear().commit();
        host = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
    }

    /**
     * commitNow runs the transaction at once, so the page's view exists when show returns and its
     * fields can be used straight away. With a plain commit the view would stay null until the
     * main looper ran. The same page comes back, typed as T.
     */
    private <T extends BaseFragment> T show(T page) {
        host.getSupportFragmentManager().beginTransaction().add(R.id.cv, page).commitNow();
        // The host's own page selection is skipped here, so its currentFragment is pointed at the
        // added page by hand.
        host.currentFragment = page;
        return page;
    }

    @Test
    public void openingAPageShowsItsTitleAndBackClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is never really started: it is taken back from the caller's shadow and given
        // to a new host. The title therefore reaches that host only through the intent's extras.
        AppUtils.openFragmentContainer(caller, "page", "Popup window settings", new Bundle());
        Intent started = shadowOf(caller).getNextStartedActivity();
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
        assertEquals("Popup window settings", page.titleText.getText().toString());
        // The back button must finish the host; nothing else is shown beneath it.
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void recreatedHostKeepsItsOnePageAndPointsAtIt() {
        // The page type is hidden ("" here), so this opens the first type, the item list.
        Intent open = new Intent().putExtra(FragmentContainerActivity.typeExtraKey, FragmentContainerActivity.fragmentTypeDevice);
        ActivityController<FragmentContainerActivity> page = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup();
        // recreate destroys the activity and rebuilds it from saved state, and the fragment
        // manager brings the old page back. The two checks catch a host that adds a second page
        // over the restored one, and a host whose currentFragment still points at the destroyed
        // page.
        page.recreate();
        BaseFragment shown = (BaseFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.cv);
        // Only BaseFragment instances are counted, so other fragments the support library may
        // attach do not change the count.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        assertSame(shown, page.get().currentFragment);
    }

    @Test
    public void idleTimeoutCountsFromThePauseNotFromTheOpening() {
        ActivityController<FragmentContainerActivity> page = Robolectric.buildActivity(FragmentContainerActivity.class).setup();
        // The timestamp is moved back before the first pause. The pause() that follows overwrites
        // it, so the quick resume sees only a moment of idle time and resumeEnabled stays true.
        page.get().pauseTimestamp -= 4 * 60_000L; // opened four minutes ago
        page.pause().resume();
        assertTrue("a short pause is no idle time", page.get().resumeEnabled);
        page.pause();
        // Moved back after the pause this time, the timestamp makes the resume see four minutes of
        // idle time, and the host clears resumeEnabled.
        page.get().pauseTimestamp -= 4 * 60_000L; // paused four minutes ago
        page.resume();
        assertFalse(page.get().resumeEnabled);
    }

    @Test
    public void cropPagesConfirmSavesTheCropAndReturnsItsPath() throws Exception {
        // A 600 by 400 PNG in the cache plays the picked picture. Its path goes to the page under
        // resultExtraKey.
        File picture = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle arguments = new Bundle();
        arguments.putString(CropImageFragment.resultExtraKey, picture.getPath());
        CropImageFragment crop = show(new CropImageFragment(arguments));
        host.rightText.setVisibility(View.VISIBLE);
        // A 480 by 640 layout gives the crop view a size, so updateLayout has an area in which to
        // place its box.
        crop.cropView.layout(0, 0, 480, 640);
        // What onDraw does first; its dimming colour is a hidden string that Color.parseColor refuses.
        crop.cropView.updateLayout();

        // The title bar's right-hand text acts as confirm. The test expects the host's result code
        // to be CropImageFragment.resultCode, its result intent to name a non-empty saved file
        // under resultExtraKey, and the host to be finishing.
        host.rightText.performClick();
        assertEquals(CropImageFragment.resultCode, shadowOf(host).getResultCode());
        String saved = shadowOf(host).getResultIntent().getStringExtra(CropImageFragment.resultExtraKey);
        assertTrue(new File(saved).length() > 0);
        assertTrue(host.isFinishing());
    }

    @Test
    public void popupSettingsStoreWhatThePopupAndTheReceiverRead() throws Exception {
        // Overlay permission is reported as granted, so the popup settings page acts as if the
        // popup may be drawn.
        ShadowSettings.setCanDrawOverlays(true);
        HeadsetSettingsFragment settings = show(new HeadsetSettingsFragment(new Bundle()));
        boolean reminder = AppPrefs.isFloatingWindowEnabled();
        // The toggle is pressed before it is clicked. SwitchBlockTest shows that a row reports
        // only user taps, so without setPressed the preference would not change.
        settings.reminderSwitch.toggle.setPressed(true);
        settings.reminderSwitch.toggle.performClick();
        // The test compares against the value read before the tap, so it holds whatever default
        // the cleared preferences give.
        assertEquals(!reminder, AppPrefs.isFloatingWindowEnabled());

        File picture = new File(host.getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Applying a path stores it, puts the bitmap behind the page and shows clearSwitch.
        // Clicking clearSwitch removes the path and hides the switch again.
        settings.applyBackgroundPath(picture.getPath());
        assertEquals(picture.getPath(), AppPrefs.getBackgroundPath());
        assertTrue(settings.backgroundView.getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, settings.clearSwitch.getVisibility());

        settings.clearSwitch.performClick();
        assertNull(AppPrefs.getBackgroundPath());
        assertEquals(View.GONE, settings.clearSwitch.getVisibility());
    }

    @Test
    public void aPermissionAnswerReachesThePageThatAsked() {
        ShadowSettings.setCanDrawOverlays(true);
        show(new HeadsetSettingsFragment(new Bundle()));
        // The answer goes to the host, not to the page. It must reach the settings page, which
        // then starts the file picker. Request codes are compared masked to their low 16 bits,
        // because a request a fragment starts carries extra high bits in the code the activity
        // sees.
        host.onRequestPermissionsResult(HeadsetSettingsFragment.getPermissionCode(), new String[]{""},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(HeadsetSettingsFragment.getFilePickCode() & 0xffff,
                shadowOf(host).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    @Test
    public void listeningChartShowsTodaysTimeByVolumeAndATapPicksTheBarUnderIt() {
        // A level of 15 of 15 is recorded, the period start is moved 90 000 ms back, and
        // saveElapsed banks that time. Today, the chart's last day at index DAYS - 1, should then
        // show 90 in segment 2 and a total of 90, so the stored time is in seconds.
        UsageTracker.start(null);
        UsageTracker.recordLevel(15, 15);
        UsageTracker.periodStart -= 90_000;
        UsageTracker.saveElapsed();
        InfoFragment info = show(new InfoFragment(new Bundle()));
        DayBarChartView chart = (DayBarChartView) info.getView();
        assertEquals(90, chart.segments[InfoFragment.DAYS - 1][2]);
        assertEquals(90, chart.durations[InfoFragment.DAYS - 1]);

        chart.layout(0, 0, 396, 200);
        // bars stand in 50 px slots after the 42 px axis; the first bar's middle is at x = 67
        chart.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 67, 100, 0));
        assertEquals(0, chart.selectedIndex);
        // x = 20 lies inside the axis, left of every bar. Touching there clears the selection to
        // -1 rather than keeping bar 0.
        chart.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, 100, 0));
        assertEquals(-1, chart.selectedIndex);
    }

    @Test
    public void browserLoadsItsPageBacksOutAndHandsAPickedFileToThePage() {
        Intent open = new Intent().putExtra(WebBrowserActivity.urlExtraKey, "https://example.org/help");
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, open).setup().get();
        // The URL passed under urlExtraKey must be loaded during setup.
        assertEquals("https://example.org/help", shadowOf(browser.webView).getLastLoadedUrl());

        // An array holds the callback's result because the lambda can only capture an effectively
        // final local.
        Uri[][] picked = new Uri[1][];
        // The chooser must start an activity with fileChooserRequestCode. Feeding a RESULT_OK
        // intent carrying one data Uri back through onActivityResult must hand exactly that Uri to
        // the page's callback.
        new FileChooserChromeClient(browser).onShowFileChooser(browser.webView, uris -> picked[0] = uris, null);
        assertEquals(browser.fileChooserRequestCode, shadowOf(browser).getNextStartedActivityForResult().requestCode);
        Intent result = new Intent().setData(Uri.parse("content://pictures/1"));
        browser.onActivityResult(browser.fileChooserRequestCode, Activity.RESULT_OK, result);
        assertEquals(Uri.parse("content://pictures/1"), picked[0][0]);

        browser.backButton.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserWithoutAPageClosesAtOnce() {
        // Without urlExtraKey the browser has nothing to load and must already be finishing after
        // setup.
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, new Intent()).setup().get();
        assertTrue(browser.isFinishing());
    }
}
