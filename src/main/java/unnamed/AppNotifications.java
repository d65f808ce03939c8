/*
 * Builds every notification on one low-importance channel, each through build, whose tap opens the
 * splash screen. startForeground shows a fixed watching text, while showBatteryNotification takes
 * its text from the device and level in an intent. The channel is created again before each post,
 * and the battery notification always has the same id, so a new level replaces the old one and
 * cancelBatteryNotification removes it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

/**
 * The app's notifications: the one that keeps the services in the foreground, and the headset
 * battery notification.
 */
public class AppNotifications {
    /**
     * A channel's identity is this id, so renaming it makes a new channel on devices that already
     * have the old one.
     */
    public static final String CHANNEL_ID = "headset_battery";
    public static final int BATTERY_NOTIFICATION_ID = 1013;

    // Puts the service in the foreground with its notification.
    public static void startForeground(Service service, int notificationId) {
        // The channel must exist before the notification is posted, or Android 8 and later do not
        // show it; creating an existing channel again is allowed.
        createChannel(service);
        service.startForeground(notificationId, build(service, service.getString(R.string.notification_watching)));
    }

    // Removes the battery notification.
    public static void cancelBatteryNotification(Context context) {
        context.getSystemService(NotificationManager.class).cancel(BATTERY_NOTIFICATION_ID);
    }

    public static void createChannel(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW));
    }

    // Shows the battery level that the intent's extras carry.
    public static void showBatteryNotification(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(FloatingWindowService.PARAM_BT_DEVICE);
        int level = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
        // A missing device leaves the name null, which the format prints as "null".
        String name = device != null ? device.getName() : null;
        // Example: level 80 picks the level text with the name and 80. Level 0, or a missing
        // extra, which defaults to 0, picks the connected text instead.
        String text = level > 0
                ? context.getString(R.string.notification_level, name, level)
                : context.getString(R.string.notification_connected, name);
        createChannel(context);
        context.getSystemService(NotificationManager.class).notify(BATTERY_NOTIFICATION_ID, build(context, text));
    }

    public static Notification build(Context context, String text) {
        // NEW_TASK is needed because services and other non-activity contexts start this intent.
        Intent open = new Intent(context, SplashScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with the same intent means every notification here shares one
        // PendingIntent; FLAG_IMMUTABLE is required on Android 12 and later.
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.i4)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
