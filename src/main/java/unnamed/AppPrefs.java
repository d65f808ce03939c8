package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppPrefs {

    public static final String prefKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static SharedPreferences prefs = null;

    public void init(Context mContext, String prefKeyName) {
        prefs = mContext.getSharedPreferences(prefKeyName, Context.MODE_PRIVATE);
    }

    /************** utils function **************/
    public static void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public static void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void setFlagA(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagA() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void setStringA(String value) {
        putString2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getStringA() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void setIntA(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getIntA() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
    }

    public static long getLongA() {
        return getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    public static void setFlagB(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagB() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static void setFlagC(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagC() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void setIntB(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getIntB() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static void setStringB(String value) {
        putString2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getStringB() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void setFlagD(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagD() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void setFlagE(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagE() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static String getStringC() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setIntC(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getIntC() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static void setFlagF(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getFlagF() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // Checks whether the separated number list stored by getStringC() contains the given value
    public static boolean containsInt(int value) {
        String stringC = getStringC();
        if (TextUtils.isEmpty(stringC)) {
            return false;
        }
        String[] split = stringC.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String str : split) {
            try {
                int intValue = Integer.parseInt(str.trim());
                if (intValue == value) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /************** settings: each pair keeps its value in one of the slots above **************/
    // Popup window display time in seconds (HeadsetSettingsFragment, FloatingWindowService).
    public static int getInterval() {
        return getIntA();
    }

    public static void setInterval(int seconds) {
        setIntA(seconds);
    }

    // The same display time in milliseconds (BatteryReceiver).
    public static long getShowInterval() {
        return getInterval() * 1000L;
    }

    // Popup window style: 1 wide, 2 simple, otherwise full.
    public static int getLevel() {
        return getIntB();
    }

    public static void setLevel(int level) {
        setIntB(level);
    }

    // Home-screen widget style: 1 compact, 2 simple, otherwise detail.
    public static int getSelectedChoiceIndex() {
        return getIntC();
    }

    public static void setSelectedChoiceIndex(int index) {
        setIntC(index);
    }

    // Name the popup window shows for the headset.
    public static String getDisplayName() {
        return getStringA();
    }

    public static void setDisplayName(String name) {
        setStringA(name);
    }

    // Picture behind the full popup window; null clears it.
    public static String getBackgroundPath() {
        return getStringB();
    }

    public static void setBackgroundPath(String path) {
        setStringB(path);
    }

    // Connection message toast.
    public static boolean isPermissionSwitchOn() {
        return getFlagB();
    }

    public static void setPermissionSwitchOn(boolean on) {
        setFlagB(on);
    }

    // Popup window on connection.
    public static boolean isReminderEnabled() {
        return getFlagC();
    }

    public static void setReminderEnabled(boolean enabled) {
        setFlagC(enabled);
    }

    // Battery notification.
    public static boolean isNotificationSwitchOn() {
        return getFlagD();
    }

    public static void setNotificationSwitchOn(boolean on) {
        setFlagD(on);
    }

    // Headset pictures in the full popup window.
    public static boolean isPreviewEnabled() {
        return getFlagE();
    }

    public static void setPreviewEnabled(boolean enabled) {
        setFlagE(enabled);
    }

    // Videos in place of the pictures.
    public static boolean isVideoEnabled() {
        return getFlagF();
    }

    public static void setVideoEnabled(boolean enabled) {
        setFlagF(enabled);
    }

}
