/*
 * Receives Bluetooth broadcasts and turns headset connection and battery-report events into
 * updates for a floating-window service, a home-screen widget service, battery notifications and
 * an in-app broadcast. A connection from an audio-class device goes through notifyDeviceState. It
 * reads a level by reflection, falls back to a recent cached record, sends a show update, and
 * schedules retries at 2.5 and 6 seconds when no level was found. Battery-report broadcasts go
 * through handleBatteryUpdate, which parses one of two payload formats into overall, left, right
 * and case levels and hands them to recordAndBroadcastLevels, which caches them per device
 * address. Disconnects send hide actions to the same targets and cancel the battery notification.
 * The static deviceRecords map and lastShowTime are shared by all instances, and the cached
 * records feed later connection events and retries.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.service.AppWidgetService;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 蓝牙广播消息接收器
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * Log tag built at class load from StringDecoder; every log call in this class uses it.
     */
    public static String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Time in milliseconds of the last floating-window start. sendBatteryUpdate and
     * showFloatingWindow write it, and showFloatingWindow compares it against
     * AppPrefs.getShowInterval().
     */
    public static long lastShowTime = 0;
    /**
     * Latest levels per device, keyed by BluetoothDevice address. recordAndBroadcastLevels
     * replaces entries whole; notifyDeviceState and the delayed checks read them. Being static, it
     * outlives any single receiver instance within the process.
     */
    public static Map<String, BatteryRecord> deviceRecords = new HashMap<>();
    /**
     * Marker for an unknown level, used for the left, right and case slots and as the failure
     * result of parseBatteryCommand.
     */
    public static int DEFAULT_LEVEL = -1;
    /**
     * Instance field, unlike the static ones. sendBatteryUpdate sets it to 0 on an unknown level
     * so the 60-second check in recordAndBroadcastLevels lets the next update notify.
     */
    public AtomicLong lastNotifyTime = new AtomicLong(0); // 记录最近一次显示通知的时间戳（毫秒）

    /**
     * Reads the device extra under a decoded key. Any exception while unparceling is swallowed and
     * null is returned, so callers must accept null.
     */
    public final BluetoothDevice getDeviceExtra(Intent intent) {
        BluetoothDevice device = null;
        try {
            device = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
        return device;
    }

    /**
     * Starts the floating-window service with the hide action, gated by lastShowTime: it returns
     * without acting once the time since the last show reaches AppPrefs.getShowInterval(). Example
     * with a 5000 ms interval: a disconnect 3000 ms after a show passes and restarts the clock,
     * while one 8000 ms after is dropped.
     */
    public final void showFloatingWindow(Context context, BluetoothDevice device) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + device);
        //仅在最近一次显示后的间隔内才发送
        if (System.currentTimeMillis() - lastShowTime >= AppPrefs.getShowInterval()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent startIntent = new Intent(context, FloatingWindowService.class);
        startIntent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        startIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_HIDE_FLOAT_WINDOW);
        startForegroundServiceSafely(context, startIntent);
    }

    /**
     * Wraps startForegroundService so an exception from the platform only prints a stack trace and
     * the caller goes on to its remaining targets.
     */
    public final void startForegroundServiceSafely(Context context, Intent intent) {
        try {
            context.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches on four actions compared against decoded constants; an action matching none
        // of them is ignored.
        String action = intent.getAction();
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Adapter state arrives as an int extra defaulting to -1, which matches no case, so an
            // absent extra only produces the outer log line.
            switch (intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)) {
                case BluetoothAdapter.STATE_OFF:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
            }
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Connection state extra; the -1 default falls through every case.
            switch (intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On a full disconnect, UI is hidden first, then the device location is logged
                    // and usage time saved. The device passed to DeviceLocationLogger may be null
                    // because getDeviceExtra swallows failures.
                    handleDeviceDisconnected(context, intent);
                    DeviceLocationLogger.recordDevice(context, getDeviceExtra(intent));
                    UsageTracker.saveElapsed();
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case BluetoothProfile.STATE_CONNECTED: {
                    Log.e(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The extra is type-checked rather than cast, so a missing or foreign
                    // parcelable skips both notifyDeviceState and UsageTracker.start.
                    Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parcelableExtra instanceof BluetoothDevice) {
                        BluetoothDevice device = (BluetoothDevice) parcelableExtra;
                        // notifyDeviceState runs before UsageTracker.start, so tracking starts
                        // even for a non-headset device where notifyDeviceState returns early.
                        notifyDeviceState(context, device);
                        UsageTracker.start(device);
                    }
                    break;
                }
                case BluetoothProfile.STATE_DISCONNECTING:
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Disconnecting hides UI the same way but neither logs location nor saves
                    // usage; those happen only on STATE_DISCONNECTED.
                    handleDeviceDisconnected(context, intent);
                    break;
            }
        } else if (action.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            //接收蓝牙电池电量
            handleBatteryUpdate(context, intent);
        }
    }


    //处理设备连接状态变化
    public final void handleDeviceDisconnected(Context context, Intent intent) {
        // All steps share one try, so a failure in any step skips the later targets and is passed
        // to ErrorLogger.
        try {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //控制显示悬浮窗
            showFloatingWindow(context, bluetoothDevice);
            // The channel is created only when notifications are enabled, while
            // cancelBatteryNotification runs regardless.
            if (AppPrefs.isNotificationEnabled()) {
                AppNotifications.createChannel(context);
            }

            AppNotifications.cancelBatteryNotification(context);

            Intent msg = new Intent();
            msg.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            msg.putExtra(FloatingWindowService.PARAM_BT_DEVICE, bluetoothDevice);
            // Level 0 together with the hide action tells in-app listeners the device is gone.
            msg.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
            msg.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_HIDE_FLOAT_WINDOW);
            context.sendBroadcast(msg);

            //桌面挂件
            Intent startIntent = new Intent(context, AppWidgetService.class);
            startIntent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, bluetoothDevice);
            startIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_HIDE_FLOAT_WINDOW);
            // The widget service receives the hide action independent of the floating-window and
            // notification preferences.
            startForegroundServiceSafely(context, startIntent);
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
        }
    }

    /**
     * 解析电池数据并执行显示/取消操作
     */
    public void handleBatteryUpdate(Context context, Intent intent) {
        // Guards run in order: device extra, command string, integer command type equal to 2, then
        // the Object[] payload. The first missing piece logs and returns without touching any
        // record.
        BluetoothDevice device = intent.getParcelableExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (device == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String command = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (command == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        int commandType = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), -1);
        // Only command type 2 is processed; any other value, including the -1 default for an
        // absent extra, is dropped.
        if (commandType != 2) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        Object[] data = (Object[]) intent.getExtras().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // All slots start unknown. newBattery uses the literal -1, which equals DEFAULT_LEVEL, and
        // the check further down relies on that so a failed parse is ignored.
        int left = DEFAULT_LEVEL;
        int right = DEFAULT_LEVEL;
        int newBattery = -1;
        int caseBattery = DEFAULT_LEVEL;

        // First command format: a single overall level from parseBatteryCommand, with left, right
        // and case left unknown.
        if (command.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            newBattery = parseBatteryCommand(data);
        } else if (command.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            int[] levels = new int[3]; // left, right, case（可选）
            // Second format: parseLevels fills up to three slots in the order of the valid groups.
            // Example: two valid groups with steps 4 and 9 give 50 and 100, so left is 50, right
            // is 100 and the overall value is the lower, 50. Zero valid groups leave newBattery at
            // -1.
            int count = parseLevels(data, levels);
            if (count == 1) {
                // 单耳机：只有一个电量，左右保持默认值
                newBattery = levels[0];
            } else if (count >= 2) {
                left = levels[0];
                right = levels[1];
                newBattery = Math.min(left, right);
                if (count >= 3) {
                    caseBattery = levels[2];
                }
            }
        }

        // Reached only with a parsed level; a 0 from parseBatteryCommand still passes.
        if (newBattery != -1) {
            // Builds one log line with the device, the overall level, left and right (added
            // through ErrorLogger.append) and the case level.
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            builder.append(device);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(String.valueOf(newBattery));
            ErrorLogger.append(new byte[]{}, new byte[]{}, builder, left);
            ErrorLogger.append(new byte[]{}, new byte[]{}, builder, right);
            Log.e(TAG,
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(caseBattery).toString());

            // 更新记录
            recordAndBroadcastLevels(context, device, newBattery, left, right, caseBattery);
        }
        // 否则忽略
    }

    /**
     * 获取设备电池电量（不可靠，可能返回 0）
     *
     * @param device 蓝牙设备
     * @return 电池电量 0-100，0表示无法获取
     */
    public int readBatteryLevel(BluetoothDevice device) {
        // Returns 0 for any unusable result: a null device, a reflection failure, a null result
        // whose unboxing throws, or a value outside 1..100. Here 0 means unknown, unlike
        // DEFAULT_LEVEL elsewhere.
        if (device == null) {
            return 0; // 返回 0 表示无法获取
        }
        try {
            // The method name is decoded at runtime and looked up as a public no-argument method
            // on the device's class; setAccessible is called before invoking it.
            Method m = device.getClass().getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            m.setAccessible(true);
            int value = (Integer) m.invoke(device);
            if (value >= 1 && value <= 100) {
                return value;
            }
            return 0; // 返回 0 表示无法获取
        } catch (Exception e) {
            e.printStackTrace();
            return 0; // 返回 0 表示无法获取
        }
    }

    // ===============================
    // 工具方法
    // ===============================

    @RequiresPermission("android.permission.BLUETOOTH")
    public final void notifyDeviceState(Context context, BluetoothDevice device) {
        // The default adapter serves both the HEADSET profile query and the bonded-device list
        // below.
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        device.getName();
        device.getType();
        device.getBondState();
        device.getUuids();

        try {
            // The diagnostic line has its own try because getBluetoothClass() may return null; a
            // failure there only loses the log.
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + device.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + device.getType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + device.getBondState() + " " + device.getBluetoothClass().getMajorDeviceClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + device.getUuids());
        } catch (Exception ignored) {
        }

        // getMajorDeviceClass(): 1024 为音频设备（耳机）
        int headSet = 0;
        // headSet becomes 1 only when the device's major class is audio/video and the adapter's
        // HEADSET profile is connected or connecting. That profile state is adapter-wide, not tied
        // to this device.
        if (isHeadsetDevice(device)) {
            // 0 == STATE_DISCONNECTED  1 == STATE_CONNECTING    2 == STATE_CONNECTED  3 == STATE_DISCONNECTING
            int headsetState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            if (headsetState == BluetoothProfile.STATE_CONNECTED || headsetState == BluetoothProfile.STATE_CONNECTING) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + device);

                headSet = 1;
            }
        }
        // Queries the same profile state again for logging only; the result does not change
        // headSet.
        int headsetProfileState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (headsetProfileState == BluetoothProfile.STATE_CONNECTED || headsetProfileState == BluetoothProfile.STATE_CONNECTING) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headsetProfileState);
        }
        // First reflection read; 0 means unknown.
        int bateLevel = readBatteryLevel(device);
        Log.e(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + bateLevel);

        //获取已绑定设备列表
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        // deviceBateLevel stays 0 unless the device's address matches a bonded device, in which
        // case the same reflection read is repeated.
        int deviceBateLevel = 0;
        for (BluetoothDevice bd : pairedDevices) {
            if (TextUtils.equals(bd.getAddress(), device.getAddress())) {
                deviceBateLevel = readBatteryLevel(device);
                Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceBateLevel);
            }
        }

        //选择性监听蓝牙连接的设备
        if (headSet == 0) {
            // Non-headset devices stop here, after the reads and logs but before any UI update or
            // retry.
            return;
        }

        try {
            // Level priority is the first reflection read, then the bonded-list read, then a
            // cached record younger than five minutes (300000 ms). Example: both reads give 0 and
            // the record is 120000 ms old with level 70, so 70 is shown; at 400000 ms old the
            // level stays 0.
            if (bateLevel != 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bateLevel);
            } else if (deviceBateLevel != 0) {
                bateLevel = deviceBateLevel;
                Log.e(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bateLevel);
            }
            if (bateLevel == 0 && deviceRecords != null && !TextUtils.isEmpty(device.getAddress())
                    && deviceRecords.get(device.getAddress()) != null) {
                BatteryRecord record = deviceRecords.get(device.getAddress());
                if (record != null && System.currentTimeMillis() - record.lastTime < 5 * 60 * 1000) {
                    bateLevel = record.level;
                    Log.e(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bateLevel);
                }
            }
            //显示悬浮窗
            BatteryRecord record = null;
            // The record is fetched again for its left, right and case values whatever its age, so
            // those slots may be older than the five-minute window used for the overall level.
            if (deviceRecords != null && !TextUtils.isEmpty(device.getAddress())) {
                record = deviceRecords.get(device.getAddress());
            }
            // sendBatteryUpdate runs even when the level is still 0, so the UI shows the device
            // with an unknown level.
            sendBatteryUpdate(context, device, bateLevel, record);

            //延迟2.5秒和6秒再检查电池，防止首次获取不准确
            if (bateLevel <= 0) {
                // Retries are queued only when no level was found; each retry writes its own
                // record if it reads a valid level.
                scheduleDelayedCheck(context, device, 2500);
                scheduleDelayedCheck(context, device, 6000);
            }
            //通知栏提示电量
            try {
                // Both 0 and -1 select the message without a level; any other value is formatted
                // into the second message along with the device name.
                if (bateLevel == 0 || bateLevel == -1) {
                    String msg = context.getResources().getString(R.string.b6);
                    msg = String.format(msg, device.getName());
                    if (AppPrefs.isConnectionMessageEnabled()) {
                        // The message goes to MessageTask on a new thread, only when the
                        // connection-message preference is on. Formatting errors are logged here
                        // and do not reach the outer handler.
                        new Thread(new MessageTask(this, context, msg)).start();
                    }
                } else {
                    String msg = context.getResources().getString(R.string.b7);
                    msg = String.format(msg, device.getName(), String.valueOf(bateLevel));
                    if (AppPrefs.isConnectionMessageEnabled()) {
                        new Thread(new MessageTask(this, context, msg)).start();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e.getMessage());
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
        }
    }

    /**
     * 发送蓝牙电池信息
     */
    public final void sendBatteryUpdate(Context context, BluetoothDevice device, int level, BatteryRecord record) {
        // Per-earbud and case levels come from the cached record when present, else DEFAULT_LEVEL.
        int left = record != null ? record.leftLevel : DEFAULT_LEVEL;
        int right = record != null ? record.rightLevel : DEFAULT_LEVEL;
        int caseBat = record != null ? record.caseLevel : DEFAULT_LEVEL;

        Intent intent = new Intent(context, FloatingWindowService.class);
        intent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        intent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, level);
        putLevelExtras(intent, left, right, caseBat);
        intent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_SHOW_FLOAT_WINDOW);

        // lastShowTime is set only when the floating window is actually started, feeding the
        // interval check in showFloatingWindow.
        if (AppPrefs.isFloatingWindowEnabled()) {
            lastShowTime = System.currentTimeMillis();
            startForegroundServiceSafely(context, intent);
        }

        // Resetting lastNotifyTime to 0 on an unknown level lets the next recordAndBroadcastLevels
        // pass its 60-second check, so the first real reading notifies. A valid level restarts the
        // 60-second wait instead.
        if (AppPrefs.isNotificationEnabled()) {
            // 仅当电量有效时更新上次通知时间
            if (level != 0 && level != -1) {
                lastNotifyTime.set(System.currentTimeMillis());
            } else {
                // 如果电量无效，立即重置上次通知时间，下次总是通知
                lastNotifyTime.set(0L);
            }
            // The notification is built from the floating-window intent, with its device, level
            // and show action.
            AppNotifications.showBatteryNotification(context, intent);
        }

        //桌面挂件
        Intent startIntent = new Intent(context, AppWidgetService.class);
        startIntent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        startIntent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, level);
        putLevelExtras(startIntent, left, right, caseBat);
        startIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_SHOW_FLOAT_WINDOW);
        // The widget service is started regardless of the preferences checked above.
        startForegroundServiceSafely(context, startIntent);

        // 发送APP内部的更新广播
        Intent msg = new Intent();
        // The in-app broadcast carries the same extras as the service intents.
        msg.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        msg.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, level);
        putLevelExtras(msg, left, right, caseBat);
        msg.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_SHOW_FLOAT_WINDOW);
        context.sendBroadcast(msg);
    }

    /**
     * Returns true only for a non-null class whose major class is AUDIO_VIDEO; a null device, a
     * null class or major class 0 gives false.
     */
    public static boolean isHeadsetDevice(BluetoothDevice device) {
        if (null == device || device.getBluetoothClass() == null || device.getBluetoothClass().getMajorDeviceClass() == 0) {
            return false;
        }
        return device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO;
    }

    /**
     * Replaces the whole cached record for the device's address, so values not passed in are lost.
     * It then pushes an update to the floating window, a throttled notification, the widget and an
     * in-app broadcast, and finally logs the level.
     */
    public final void recordAndBroadcastLevels(Context context, BluetoothDevice device, int battery, int left, int right, int caseBat) {
        // 更新内部记录
        BatteryRecord record = new BatteryRecord();
        record.lastTime = System.currentTimeMillis();
        record.level = battery;
        String deviceKey = device.getAddress();
        record.leftLevel = left;
        record.rightLevel = right;
        record.caseLevel = caseBat;
        deviceRecords.put(deviceKey, record);

        // 发送广播
        Intent intent = new Intent(context, FloatingWindowService.class);
        intent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        intent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, battery);
        putLevelExtras(intent, left, right, caseBat);
        // The two services get the update action, while the in-app broadcast below carries the
        // show action.
        intent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW);

        if (AppPrefs.isFloatingWindowEnabled()) {
            startForegroundServiceSafely(context, intent);
        }

        if (AppPrefs.isNotificationEnabled()) {
            // 检查距离上次显示通知是否超过1分钟
            long now = System.currentTimeMillis();
            // Notifies at most once per 60 seconds. Example: after an unknown-level show
            // lastNotifyTime is 0, so the first reading notifies and sets it to now. A reading
            // 30000 ms later is skipped; one at 61000 ms notifies.
            if (now - lastNotifyTime.get() > 60 * 1000) {
                lastNotifyTime.set(now);
                AppNotifications.showBatteryNotification(context, intent);
            }
        }

        //桌面挂件
        Intent startIntent = new Intent(context, AppWidgetService.class);
        startIntent.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        startIntent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, battery);
        putLevelExtras(startIntent, left, right, caseBat);
        startIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW);
        startForegroundServiceSafely(context, startIntent);

        //APP内部定义广播
        Intent msg = new Intent();
        msg.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, battery);
        putLevelExtras(msg, left, right, caseBat);
        msg.putExtra(FloatingWindowService.PARAM_BT_DEVICE, device);
        msg.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_SHOW_FLOAT_WINDOW);
        context.sendBroadcast(msg);

        // 记录电量数据
        BatteryLevelLogger.record(context, device, battery);
    }

    // 延迟检查电量
    public final void scheduleDelayedCheck(Context context, BluetoothDevice device, long delayMs) {
        // Without an address there is no record key, so nothing is scheduled.
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        // The Runnable runs on the main looper after delayMs and captures this receiver instance,
        // so its own lastNotifyTime is the one checked.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // 再次尝试读取电量
                    int level = readBatteryLevel(device);
                    Log.d(TAG, StringDecoder.decode(new byte[]{-12, 45, -30, 56, -13, 62, -17, 108, -28, 41, -30, 62, -17, 118}, new byte[]{}) + device.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);

                    // 保守验证：检查信号有效且数据合理
                    if (level < 1 || level > 100) {
                        return; // 无效信号，不处理
                    }
                    // 简单检查：如果已有记录且与当前level相同，且记录时间在10秒内，认为已更新即可
                    BatteryRecord existing = deviceRecords.get(device.getAddress());
                    // Skips the write when a record younger than 10 seconds already holds the same
                    // level, so the 2.5 s and 6 s retries do not repeat a fresh update. Example: a
                    // record at 50 written 4000 ms ago and a read of 50 is skipped, but a read of
                    // 60 is written.
                    boolean alreadyUpdated = existing != null &&
                            System.currentTimeMillis() - existing.lastTime < 10 * 1000 &&
                            existing.level == level;

                    // A write here passes -1 for left, right and case, so the cached per-earbud
                    // values become unknown.
                    if (!alreadyUpdated) {
                        // 发送更新广播（走现有逻辑）
                        recordAndBroadcastLevels(context, device, level, -1, -1, -1);
                    }
                } catch (Exception e) {
                    // Errors in the delayed run are only logged; nothing is retried further.
                    ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
                }
            }
        }, delayMs);
    }

    /**
     * Used by every outgoing intent so services and listeners find left, right and case under the
     * same keys.
     */
    public static void putLevelExtras(Intent intent, int left, int right, int caseBat) {
        intent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_LEFT, left);
        intent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_RIGHT, right);
        intent.putExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_CASE, caseBat);
    }

    /**
     * Resets every slot to DEFAULT_LEVEL first, so slots beyond the returned count read as
     * unknown.
     */
    public static int parseLevels(Object[] data, int[] levels) {
        for (int i = 0; i < levels.length; i++) {
            levels[i] = DEFAULT_LEVEL;
        }

        if (data.length == 0) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // 第一个元素：组数量
        if (!(data[0] instanceof Integer)) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        // Payload layout is [groupCount, id1, step1, id2, step2, ...]. The total length must equal
        // 1 + 2 × groupCount or nothing is parsed. Example: groupCount 2 needs exactly 5 elements.
        int groupCount = (Integer) data[0];

        // 校验数据总长度是否合理：1(组数) + groupCount * 2(每组[标识, 电量]) = groupCount * 2 + 1
        if (data.length != 1 + groupCount * 2) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        int parsedCount = 0;

        // 遍历每一组数据：每组2个元素 [标识, 电量]
        for (int i = 0; i < groupCount; i++) {
            // baseIndex points at the group's id and baseIndex + 1 at its step. For i = 1, the id
            // is at index 3 and the step at index 4.
            int baseIndex = 1 + i * 2;

            // 校验标识类型
            if (!(data[baseIndex] instanceof Integer)) {
                Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            int group = (Integer) data[baseIndex];

            // 只处理 group == 1 的数据
            if (group != 1) {
                continue; // 跳过本组，完全忽略其电量（无论是否合法）
            }

            // 校验电量类型
            if (!(data[baseIndex + 1] instanceof Integer)) {
                Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            int battery = (Integer) data[baseIndex + 1];
            // 校验电量值在合法范围内（0 <= battery <= 9）
            if (battery < 0 || battery > 9) {
                continue; // 跳过非法电量，不计入 parsedCount
            }
            //具体电量值[0,9]转换成百分比
            battery++;
            // Converts a 0..9 step to a percentage as (step + 1) × 10, so 0 becomes 10 and 9
            // becomes 100.
            battery *= 10;
            // Groups beyond the number of slots are still counted, so the return value can exceed
            // levels.length while only the first slots are filled.
            if (parsedCount < levels.length) {
                levels[parsedCount] = battery;
            }
            parsedCount++;
        }

        return parsedCount; // 返回有效电量个数
    }

    /**
     * Expects exactly five elements: a String equal to a decoded keyword, then Integer current and
     * Integer max at indexes 1 and 2; indexes 3 and 4 are not read. Any mismatch returns
     * DEFAULT_LEVEL.
     */
    public static int parseBatteryCommand(Object[] data) {
        if (data.length == 0) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return DEFAULT_LEVEL;
        }

        Object commandObj = data[0];
        if (!(commandObj instanceof String)) {
            Log.w(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return DEFAULT_LEVEL;
        }

        String commandType = (String) commandObj;

        if (!commandType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + commandType);
            return DEFAULT_LEVEL;
        }

        if (data.length != 5) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + String.valueOf(data.length));
            return DEFAULT_LEVEL;
        }

        if (!(data[1] instanceof Integer) || !(data[2] instanceof Integer)) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return DEFAULT_LEVEL;
        }

        int current = (Integer) data[1];
        int max = (Integer) data[2];

        // Rejects a negative current, a max of 0 or 1 (which would make max - 1 zero or negative),
        // and a current above max.
        if (current < 0 || max <= 1 || current > max) {
            Log.w(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + String.valueOf(current) + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(max));
            return DEFAULT_LEVEL;
        }

        // 计算电量百分比
        int percent = (current * 100 / (max - 1));
        // The percentage divides by max - 1 with integer division. Example: current 4 and max 5
        // give 400 / 4 = 100; current 2 and max 5 give 50.
        return percent;
    }
}
