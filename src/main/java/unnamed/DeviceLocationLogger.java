/*
 * Stores the latest Bluetooth device connection in AppPrefs (name, address, time and, when a
 * recent fix exists, coordinates) and posts a notification about it at most once a minute.
 * recordDevice drives the flow: it writes the prefs, asks getRecentLocation for a last-known fix
 * under ten minutes old, then calls showNotification unless the static lastNotifyTime shows a post
 * in the last 60 seconds. describeLastRecord reads the same keys back to build a text summary and
 * treats a zero time as no record. Coordinates are stored as raw double bits in long prefs.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceLocationLogger {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 记录键 */
    public static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String addressKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String latitudeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String longitudeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 上次推送时间(避免频繁刷新通知) */
    public static long lastNotifyTime = 0;

    /**
     * 记录设备连接信息
     */
    public static void recordDevice(final Context context, BluetoothDevice device) {
        // A null context or device makes the call do nothing: nothing is stored and no
        // notification is posted.
        if (context != null && device != null) {
            try {
                String deviceName = device.getName();
                String deviceAddress = device.getAddress();
                long operateTime = System.currentTimeMillis();
                // A null or empty name is replaced by a fixed fallback string, and a null address
                // is stored as an empty string.
                AppPrefs.putString2(nameKey, TextUtils.isEmpty(deviceName) ? StringDecoder.decode(new
                        byte[]{}, new byte[]{}) : deviceName);
                AppPrefs.putString2(addressKey, deviceAddress == null ? "" : deviceAddress);
                // Time is written before the location lookup, so a record exists even when no fix
                // is found.
                AppPrefs.putLong2(timeKey, operateTime);
                Location location = getRecentLocation(context);
                if (location != null) {
                    // Doubles are stored through doubleToRawLongBits in long prefs;
                    // describeLastRecord turns them back with longBitsToDouble.
                    AppPrefs.putLong2(latitudeKey, Double.doubleToRawLongBits(location.getLatitude()));
                    AppPrefs.putLong2(longitudeKey, Double.doubleToRawLongBits(location.getLongitude
                            ()));
                    Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + location.getLatitude() + StringDecoder.decode(new
                            byte[]{}, new byte[]{}) + location.getLongitude());
                } else {
                    // With no fix, both coordinates are reset to 0L, which reads back as 0.0, so
                    // coordinates from an earlier device don't stay attached to this one.
                    AppPrefs.putLong2(latitudeKey, 0L);
                    AppPrefs.putLong2(longitudeKey, 0L);
                }
                // Throttle: if lastNotifyTime is 1,000,000, a call at 1,059,999 returns here and
                // one at 1,060,000 notifies. Prefs are still updated on calls that are held back.
                if (operateTime - lastNotifyTime < 60 * 1000L) {
                    // 1分钟内不重复推送
                    return;
                }
                // Set before showNotification, so a post that fails still starts the one-minute
                // quiet period.
                lastNotifyTime = operateTime;
                showNotification(context, deviceName, operateTime, location);
            } catch (Exception e) {
                // Any failure in prefs, location or notification is logged and swallowed; the
                // caller gets no signal.
                ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, logTag);
            }
        }
    }

    /**
     * 当前记录的信息
     */
    public static String describeLastRecord() {
        try {
            // The default 0L means recordDevice never stored a time, so null is returned.
            long operateTime = AppPrefs.getLong(timeKey, 0L);
            if (operateTime <= 0) {
                return null;
            }
            String deviceName = AppPrefs.getString(nameKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(deviceName);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(sdf.format(new Date(operateTime)));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            double latitude = Double.longBitsToDouble(AppPrefs.getLong(latitudeKey, 0L));
            double longitude = Double.longBitsToDouble(AppPrefs.getLong(longitudeKey, 0L));
            // Location text is added only when both coordinates are nonzero, so a fix exactly on
            // the equator or the prime meridian counts as no location; the coordinate values
            // themselves are not appended.
            if (latitude != 0 && longitude != 0) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return builder.toString();
        } catch (Exception ex) {

        }
        // Reached only after an exception is swallowed above.
        return null;
    }

    /**
     * Returns the newest last-known fix across enabled providers, or null when the permission is
     * missing, no provider has a fix, the newest fix is ten minutes old or more, or any call
     * throws.
     */
    public static Location getRecentLocation(Context context) {
        try {
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (locationManager == null) {
                return null;
            }
            Location location = null;
            List<String> matchingProviders = locationManager.getProviders(true);
            for (String provider : matchingProviders) {
                Location tmpLocation = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime(); on a tie, the earlier provider's fix
                // stays.
                if (tmpLocation != null && (location == null || tmpLocation.getTime() > location.getTime())) {
                    location = tmpLocation;
                }
            }
            // 10 * 60 * 1000 is 600,000 ms: a fix taken 599 s ago is returned, one taken 600 s ago
            // is not.
            if (location != null && System.currentTimeMillis() - location.getTime() < 10 * 60 * 1000) {
                return location;
            }
        } catch (Exception ex) { //发生错误直接当作无法获取处理

        }
        return null;
    }

    /**
     * 显示通知
     */
    public static void showNotification(Context context, String deviceName, long operateTime, Location location) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (notificationManager == null) {
                return;
            }
            // The channel has lights and vibration off and is registered on every call; creating
            // it again with the same id updates the existing channel rather than adding another.
            NotificationChannel channel = new NotificationChannel(channelId, StringDecoder.decode(new byte[]{}, new byte[]{}), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
            String deviceNameShow = TextUtils.isEmpty(deviceName) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceName;
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(deviceNameShow);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(sdf.format(new Date(operateTime)));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For a fix, only a fixed piece of text is added; the coordinates are not put in the
            // message.
            if (location != null) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Intent intent = new Intent(context, SplashScreenActivity.class);
            // Tapping opens SplashScreenActivity; FLAG_UPDATE_CURRENT reuses the pending intent
            // for request code 3003 and replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 3003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.i4)
                    .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setContentText(builder)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(builder))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build();
            // The fixed id 3003 means each post replaces the previous notification instead of
            // stacking up.
            notificationManager.notify(3003, notification);
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, logTag);
        }
    }
}
