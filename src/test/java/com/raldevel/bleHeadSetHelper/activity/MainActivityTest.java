package com.raldevel.bleHeadSetHelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldevel.bleHeadSetHelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdDialog;
import unnamed.AppPrefs;
import unnamed.DeviceListFragment;
import unnamed.DeviceManager;
import unnamed.DialogHost;
import unnamed.PageFragment;
import unnamed.PopupCloseListener;
import unnamed.PopupHelpClickListener;
import unnamed.SettingsFragment;

/**
 * The main screen. Its onResume stops on a hidden service name (AppUtils.isNetworkAvailable asks for
 * getSystemService("")), so these tests run it created and started, as far as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startMainScreen() {
        // Every preference shares one key here (its hidden name decodes to ""); the app's start stored
        // the first-run time there, which the boolean reads below would refuse. Start from none.
        AppPrefs.prefs.edit().clear().commit();
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavigationShowsTheFourTabs() {
        assertTrue(activity.currentFragment instanceof DeviceListFragment);
        activity.bottomNav.setSelectedItemId(R.id.a1g);
        assertTrue(activity.currentFragment instanceof SettingsFragment);
        activity.bottomNav.setSelectedItemId(R.id.a1e);
        assertTrue(activity.currentFragment instanceof PageFragment);
        activity.bottomNav.setSelectedItemId(R.id.a1h);
        assertTrue(activity.currentFragment instanceof DialogHost);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.devicesFragment.isHidden());
        assertFalse(activity.helpFragment.isHidden());
    }

    @Test
    public void devicesTabStopsListeningForHeadsetsWhenTheScreenCloses() {
        DeviceListFragment devices = (DeviceListFragment) activity.devicesFragment;
        assertTrue(DeviceManager.getInstance().listeners.stream().anyMatch(l -> l.fragment == devices));
        controller.stop().destroy();
        assertFalse(DeviceManager.getInstance().listeners.stream().anyMatch(l -> l.fragment == devices));
    }

    @Test
    public void optionsMenuItemSitsOnTheActionBar() {
        assertNotNull(activity.getActionBar());
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.y5));
        assertEquals(activity.getString(R.string.bg), menu.findItem(R.id.y5).getTitle().toString());
    }

    @Test
    public void backShowsTheExitDialogWhoseConfirmClosesTheApp() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.d2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogsKeepRunningButtonGoesToTheHomeScreen() {
        activity.onBackPressed();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cy).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void popupMenuHelpOpensTheHelpTabAndExitOpensTheExitDialog() {
        PopupWindow popup = new PopupWindow(View.inflate(activity, R.layout.gk, null));
        popup.showAtLocation(activity.rootView, 0, 0, 0);
        new PopupHelpClickListener(activity, popup).onClick(null);
        assertFalse(popup.isShowing());
        assertTrue(activity.currentFragment instanceof DialogHost);

        popup.showAtLocation(activity.rootView, 0, 0, 0);
        new PopupCloseListener(activity, popup).onClick(null);
        assertFalse(popup.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
    }

    @Test
    public void helpTabRowsAnswerInADialog() {
        activity.showHelpTab();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.helpFragment.getView();
        View firstRow = ((android.view.ViewGroup) ((android.view.ViewGroup) page).getChildAt(0)).getChildAt(0);
        firstRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.h4),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aboutTabsVersionRowSaysTheVersion() {
        activity.bottomNav.setSelectedItemId(R.id.a1e);
        shadowOf(Looper.getMainLooper()).idle();
        PageFragment about = (PageFragment) activity.aboutFragment;
        TextView versionRow = findText(about.itemContainer, activity.getString(R.string.bf));
        ((View) versionRow.getParent()).performClick();
        assertEquals(activity.getString(R.string.gz) + "1.0", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
