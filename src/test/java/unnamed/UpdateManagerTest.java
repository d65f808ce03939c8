/*
 * Runs the app's update flow against a MockWebServer. Each test queues responses in the order the
 * app requests them: the update description first, then the APK where the flow gets that far.
 * Results arrive asynchronously, so waitFor polls, sleeping and idling the main looper, until the
 * dialog, toast or button state appears. The cases are a newer version offered and installed, no
 * newer version, a failed download, and a body that is not JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's own update, against an update server on this machine (UpdateManager.updateUrl points
 * at it; the app's files do not name one).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server with an empty
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the update manager's singleton at this server before any test asks for an update.
        UpdateManager.Holder.INSTANCE.updateUrl = server.url("/update.json").toString();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        String apk = server.url("/app.apk").toString();
        // versionCode 2 with forceUpdate [1]; the assertion message below reads 1 as the running
        // version, which is why cancel must be hidden.
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + apk + "\",\"version\":\"1.1\",\"versionCode\":2,"
                + "\"title\":\"Version 1.1\",\"desc\":\"Finds earbuds faster\",\"forceUpdate\":[1]}"));
        // The second response is the APK body, which the download must save byte for byte.
        server.enqueue(new MockResponse().setBody("APK BYTES"));

        AppUtils.showUpdateDialog(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1", dialog.titleView.getText().toString());
        assertEquals("Finds earbuds faster", dialog.descView.getText().toString());
        assertEquals("this version is on the forced list", View.GONE, dialog.cancelButton.getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog.updateButton.performClick();
        waitFor(() -> dialog.downloadFinished);
        // pendingApk holds the path the download wrote to.
        File downloaded = new File(UpdateManager.Holder.INSTANCE.pendingApk);
        assertEquals("APK BYTES", new String(Files.readAllBytes(downloaded.toPath())));
        assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(UpdateManager.DOWNLOAD_NOTIFICATION_ID));
        // Without install permission, the unknown-app-sources settings screen must be started for
        // a result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.getAction());

        // Idling runs the main-looper work that relabels the button to Install.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.install), dialog.updateButton.getText().toString());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.updateButton.performClick();
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Two requests, description and APK: the second click installs the saved file instead of
        // downloading it again.
        assertEquals("no second download", 2, server.getRequestCount());
    }

    @Test
    public void askingWhenThereIsNoNewerVersionSaysSo() throws Exception {
        // versionCode 1 is not newer, so the flow ends in a toast and no dialog.
        server.enqueue(new MockResponse().setBody("{\"versionCode\":1}"));
        AppUtils.showUpdateDialog(activity, true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.already_newest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadOffersTheUpdateAgain() throws Exception {
        String apk = server.url("/missing.apk").toString();
        // Only url and versionCode 3; there is no title, description or forced list.
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + apk + "\",\"versionCode\":3}"));
        // The 404 makes the download fail.
        server.enqueue(new MockResponse().setResponseCode(404));

        UpdateDialog.sEnabled = true;
        AppUtils.showUpdateDialog(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog.updateButton.performClick();
        // Waits for the button to be re-enabled, which marks the failure as handled, rather than
        // for a fixed time.
        waitFor(() -> dialog.updateButton.isEnabled());
        assertTrue(dialog.isShowing());
        // The dialog stays open and offers Update again, not Install.
        assertEquals(activity.getString(R.string.update), dialog.updateButton.getText().toString());
    }

    @Test
    public void aBodyThatIsNotJsonCountsAsNoAnswer() throws Exception {
        // An HTML body must end like "no newer version": the same toast and no dialog.
        server.enqueue(new MockResponse().setBody("<html>busy</html>"));
        AppUtils.showUpdateDialog(activity, true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.already_newest_version), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; each round idles the main looper so
        // posted UI work runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(condition.getAsBoolean());
    }
}
