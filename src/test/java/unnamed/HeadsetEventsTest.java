/*
 * Drives the app's battery receiver, widget service, popup service, device list and main activity
 * under Robolectric. Every test shares the Bluetooth state built in setUp: an enabled default
 * adapter with one bonded headset-class device named Buds, and the headset profile reported as
 * connected. Each test calls the app's own methods directly. It then reads the outcome from
 * Robolectric shadows: services started on the application, notifications posted, views inflated
 * from RemoteViews, and main-looper work run by idling. Widget tests install the WidgetUpdates
 * shadow, whose static fields keep the last views and pin callback between calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.MainActivity;
import com.raldevel.bleHeadSetHelper.service.AppWidgetService;
import com.raldevel.bleHeadSetHelper.service.BleWidgetProvider;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Set;

/**
 * Headset events, with Robolectric's Bluetooth standing in for the phone's: a bonded headset and its
 * connection. The receiver's actions and the services' extra keys are hidden ("" here), so a real
 * broadcast stops at BatteryReceiver.onReceive's first action test; these tests start from the
 * receiver's own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetEventsTest {

    /**
     * The Robolectric application; its shadow records every service start, and its system services
     * are where the assertions look for notifications.
     */
    private Application app;
    /**
     * The one bonded device; its address also keys DeviceManager's battery levels in the
     * device-list test.
     */
    private BluetoothDevice headset;

    @Before
    public void setUp() {
        // One shared preference key (hidden, ""): start from none so the settings read their defaults.
        AppPrefs.prefs.edit().clear().commit();
        app = RuntimeEnvironment.getApplication();
        // newInstance makes a device only the shadow knows about, so its name and class can only
        // be set through the shadow.
        headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(headset).setName("Buds");
        // With this class, isHeadsetDevice accepts the device; the classless device built in the
        // parsing test is refused.
        shadowOf(headset).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of(headset));
        // Starts every test connected; the widget test later switches the profile to disconnected
        // to reach another layout.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
    }

    @Test
    public void batteryUpdateStartsThePopupAndTheWidgetAndNotifies() {
        // getNextStartedService hands starts out oldest first, so the two checks below require the
        // popup to be started before the widget service.
        new BatteryReceiver().sendBatteryUpdate(app, headset, 80, null);
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AppWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The lookup uses the receiver's id constant, so an update posted under any other id fails
        // here.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(AppNotifications.BATTERY_NOTIFICATION_ID));
    }

    @Test
    public void headsetLevelGroupsBecomePercentsAndMalformedCommandsAreRefused() {
        // Output array that parseLevels fills; only index 0 is read afterwards.
        int[] levels = new int[3];
        // two groups of [kind, level 0..9]; only kind 1 counts
        assertEquals(1, BatteryReceiver.parseLevels(new Object[]{2, 1, 7, 2, 3}, levels));
        // The kind-1 group's level 7 must come out as 80 percent.
        assertEquals(80, levels[0]);
        // Two groups announced but only one present: nothing is counted.
        assertEquals(0, BatteryReceiver.parseLevels(new Object[]{2, 1, 7}, levels));
        // Level 12 is outside 0..9, so this group is refused and the count is 0.
        assertEquals(0, BatteryReceiver.parseLevels(new Object[]{1, 1, 12}, levels));
        // An empty command gives -1 rather than throwing on a missing index.
        assertEquals(-1, BatteryReceiver.parseBatteryCommand(new Object[]{}));
        assertEquals(-1, BatteryReceiver.parseBatteryCommand(new Object[]{7, 3, 10, 0, 0}));
        assertTrue(BatteryReceiver.isHeadsetDevice(headset));
        BluetoothDevice classless = ShadowBluetoothDevice.newInstance("00:00:00:00:00:01");
        assertFalse(BatteryReceiver.isHeadsetDevice(classless));
        // a device with no class that connects is no headset: no popup, and no crash
        new BatteryReceiver().notifyDeviceState(app, classless);
        // Null means notifyDeviceState started neither service, since nothing else in this test
        // starts one.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    @Config(shadows = WidgetUpdates.class)
    public void widgetDrawsTheStyleTheSettingsChoseWithTheLevelsIcon() {
        // create() runs only onCreate, so refreshWidget is called on a created service that was
        // never started with an intent.
        AppWidgetService service = Robolectric.buildService(AppWidgetService.class).create().get();

        AppPrefs.setWidgetStyle(2);
        // The same level 55 and three -1 values are passed in every style, so only the style and
        // the connection state change between calls.
        service.refreshWidget(app, true, 55, -1, -1, -1);
        // shown applies the last RemoteViews passed to updateAppWidget, which is what a launcher
        // would draw.
        ImageView icon = WidgetUpdates.shown(app).findViewById(R.id.a3n);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.drawable.hm, shadowOf(icon.getDrawable()).getCreatedFromResId());

        AppPrefs.setWidgetStyle(0);
        // Style 0 is drawn with the headset disconnected, and then d7 must be shown and di gone.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
        service.refreshWidget(app, true, 55, -1, -1, -1);
        View detail = WidgetUpdates.shown(app);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.d7).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.di).getVisibility());

        // The compact style's views are all ones a launcher may inflate.
        AppPrefs.setWidgetStyle(1);
        service.refreshWidget(app, true, 55, -1, -1, -1);
        assertNotNull(WidgetUpdates.shown(app).findViewById(R.id.a3r));
    }

    @Test
    @Config(shadows = WidgetUpdates.class)
    public void placedWidgetIsRedrawnInItsStyleAndThePinCallbackKeepsIt() throws Exception {
        AppWidgetManager manager = app.getSystemService(AppWidgetManager.class);
        // createWidget places a widget of this provider with layout gh and runs the provider's
        // onUpdate; the started service checked below comes from that call.
        int widget = shadowOf(manager).createWidget(BleWidgetProvider.class, R.layout.gh);
        assertTrue("a tap opens the app", shadowOf(manager).getViewFor(widget).hasOnClickListeners());
        Intent redraw = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetService.class.getName(), redraw.getComponent().getClassName());
        // The redraw request carries the popup's update action under PARAM_ACTION, so both
        // services are driven by the same action string.
        assertEquals(FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW, redraw.getStringExtra(FloatingWindowService.PARAM_ACTION));

        // Makes isRequestPinAppWidgetSupported answer true, so that addWidgetToHome can go on to
        // requestPinAppWidget, where WidgetUpdates keeps the callback.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        // Reset so that any full updateAppWidget made after the pin would show up as non-null
        // below.
        WidgetUpdates.last = null;
        AppUtils.addWidgetToHome(Robolectric.buildActivity(Activity.class).setup().get());
        // Fires the kept success callback as a launcher would after pinning; idling the looper
        // then delivers it.
        WidgetUpdates.pinCallback.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the provider adds to the widget, not replaces it", WidgetUpdates.last);
        // Applying the partial update into an empty FrameLayout must yield a31, so the callback's
        // change went through partiallyUpdateAppWidget.
        assertNotNull(WidgetUpdates.partial.apply(app, new FrameLayout(app)).findViewById(R.id.a31));
    }

    // Keeps what the app last gave its home-screen widget, as the launcher would show it.
    @Implements(AppWidgetManager.class)
    public static class WidgetUpdates extends ShadowAppWidgetManager {
        /**
         * Static, so tests read them straight from the class without holding the shadow instance.
         */
        static RemoteViews last;
        static RemoteViews partial;
        static PendingIntent pinCallback;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Nothing reaches a widget host; the views are only kept.
            last = views;
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // The ids are ignored, so the last partial update to any widget replaces the one
            // before.
            partial = views;
        }

        @Implementation
        protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent successCallback) {
            // Provider and extras are dropped; answering true acts as if the launcher accepted the
            // request.
            pinCallback = successCallback;
            return true;
        }

        static View shown(Context context) {
            // Throws NullPointerException if no updateAppWidget happened since last was cleared.
            return last.apply(context, new FrameLayout(context));
        }
    }

    @Test
    public void levelsMapToTheirBatteryIcons() {
        // Both ends, and both sides of each change at 19/20, 79/80 and 99/100, each paired with
        // the icon getBatteryIconRes must return.
        int[][] table = {{0, R.drawable.hi}, {19, R.drawable.hk}, {20, R.drawable.hl}, {79, R.drawable.hm},
                {80, R.drawable.hn}, {99, R.drawable.ho}, {100, R.drawable.hj}};
        for (int[] row : table) {
            // The message names the level, so a failure shows which row broke.
            assertEquals("level " + row[0], row[1], AppWidgetService.getBatteryIconRes(row[0]));
        }
        FloatingWindowService popup = Robolectric.buildService(FloatingWindowService.class).create().get();
        ImageView icon = new ImageView(app);
        popup.setBatteryIcon(icon, 45);
        // setBatteryIcon must set a LayerDrawable whose bc layer is a ClipDrawable.
        ClipDrawable fill = (ClipDrawable) ((LayerDrawable) icon.getDrawable()).findDrawableByLayerId(R.id.bc);
        // ClipDrawable levels run from 0 to 10000, so 45 percent is 45 * 100 = 4500.
        assertEquals(4500, fill.getLevel());
    }

    @Test
    public void findMyEarbudsRaisesTheMusicVolumeStepByStepWhileTheSoundPlays() throws Exception {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The top of the music stream; the stepped volume is capped there.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        DeviceListFragment devices = new DeviceListFragment();
        // The fragment is never attached to an activity; only its player and playbackVolume are
        // set.
        devices.mediaPlayer = new MediaPlayer();
        // Registers 60 000 ms of media with no preparation delay for the source "ring", so prepare
        // and start succeed and the player counts as playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ring"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        devices.mediaPlayer.setDataSource("ring");
        devices.mediaPlayer.prepare();
        devices.mediaPlayer.start();
        // Starting two steps below max lets three steps show both the rise and the cap.
        devices.playbackVolume = max - 2;

        DeviceListFragment.scheduleVolumeTask(devices, audio, max);
        for (int step = 1; step <= 3; step++) {
            // Each 1500 ms of looper time must run one step. The expected volume is max - 2 +
            // step, capped at max; with a max of 15 that gives 14, 15, 15.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(Math.min(max, max - 2 + step), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        devices.mediaPlayer.stop();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After stop the volume is set to 1 and must stay 1 through another interval, so no step
        // may run once playback has ended.
        assertEquals("no more steps once the sound stops", 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void servicesRunInTheForegroundWithTheirNotification() {
        FloatingWindowService popup = Robolectric.buildService(FloatingWindowService.class).create().get();
        // Only create() ran, so the foreground start with id 1012 must happen in onCreate.
        assertEquals(1012, shadowOf(popup).getLastForegroundNotificationId());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void connectedHeadsetShowsOnTheDevicesTabWithItsLevel() {
        // create, start and visible attach the activity's window so that views are measured and
        // laid out; the qualifiers above give the screen its size.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] pages = new int[2];
        // getLocationInWindow writes x then y, so pages[1] is the top of cv.
        main.findViewById(R.id.cv).getLocationInWindow(pages);
        int bar = main.getActionBar().getHeight();
        // bar > 0 keeps the check from passing trivially when the action bar has no height.
        assertTrue("the pages start below the action bar (" + bar + ")", bar > 0 && pages[1] >= bar);
        DeviceListFragment devices = (DeviceListFragment) main.devicesFragment;
        assertEquals("no Bluetooth permission yet", View.VISIBLE, devices.permissionDeniedView.getVisibility());
        // With the permission, DeviceManager.connect asks for its proxies through a hidden service name
        // (getSystemService("") at DeviceManager.connect); the proxy answers as the phone would.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        // Shadow.newInstanceOf builds a BluetoothHeadset without calling its constructor; the
        // shadow then reports the headset as connected.
        BluetoothHeadset proxy = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(proxy).addConnectedDevice(headset);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, proxy);
        // Stores 60 under the headset's address beforehand, so the row has a level to show.
        DeviceManager.getInstance().batteryLevels.put(headset.getAddress(), 60);
        // Calls DeviceManager's listener as the system would once the proxy is ready; idling runs
        // any work it posted to the main looper.
        DeviceManager.getInstance().profileListener.onServiceConnected(BluetoothProfile.HEADSET, proxy);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, devices.deviceAdapter.devices.size());
        assertTrue("the list has room on the screen", devices.deviceList.getHeight() > 0);
        // findViewHolderForAdapterPosition returns null for a list that was never laid out, hence
        // the height check above.
        DeviceViewHolder row = (DeviceViewHolder) devices.deviceList.findViewHolderForAdapterPosition(0);
        assertEquals("Buds", row.nameView.getText().toString());
        assertEquals(app.getString(R.string.b8), row.statusView.getText().toString());
        // The expected text is 60 followed by whatever StringDecoder returns for these bytes;
        // batteryText is cast because its field is not typed as a TextView.
        assertEquals("60" + StringDecoder.decode(new byte[]{122}, new byte[]{}), ((TextView) row.batteryText).getText().toString());
    }
}
