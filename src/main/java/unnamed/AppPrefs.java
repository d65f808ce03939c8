/*
 * Keeps the app's settings in one private SharedPreferences file. init opens that file into the
 * static prefs field, and every static accessor reads or writes through the field, so init must
 * run before any of them or prefs is still null. Generic put and get helpers do the storage. Each
 * named setting pairs a setter with a getter over its own decoded key and a fixed default. Derived
 * values sit on top of these: the display time in milliseconds, and the check that a style is in
 * the stored list of popup styles.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppPrefs {

    /**
     * A decoded file name offered to callers. init never reads it, because init's parameter of the
     * same name shadows it, so the file opened is whatever the caller passes.
     */
    public static final String prefKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by all instances and static calls; it stays null until init runs, and a later init
     * call replaces it for everyone.
     */
    public static SharedPreferences prefs = null;

    public void init(Context mContext, String prefKeyName) {
        prefs = mContext.getSharedPreferences(prefKeyName, Context.MODE_PRIVATE);
    }

    /************** utils function **************/
    public static void putBoolean2(String key, boolean value) {
        // Each put helper writes with commit, which blocks until the value is on disk; the success
        // flag commit returns is dropped, so a failed write goes unreported.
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

    // The privacy prompt has not been agreed to yet.
    public static void setPrivacyPromptPending(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isPrivacyPromptPending() {
        // Defaults to true, so the prompt counts as pending until setPrivacyPromptPending(false)
        // has been stored.
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // Name the popup window shows for the headset.
    public static void setDisplayName(String value) {
        putString2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getDisplayName() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    // Popup window display time in seconds.
    public static void setDisplayTimeoutSeconds(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getDisplayTimeoutSeconds() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
    }

    // The same display time in milliseconds.
    public static long getShowInterval() {
        // Multiplying by the long 1000L widens before the product, so large second counts cannot
        // overflow an int; the default of 6 seconds gives 6000.
        return getDisplayTimeoutSeconds() * 1000L;
    }

    public static long getLongA() {
        // With no stored value this returns the current time in milliseconds, so the fallback
        // differs on every call.
        return getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    // Connection message toast.
    public static void setConnectionMessageEnabled(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isConnectionMessageEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    // Popup window on connection.
    public static void setFloatingWindowEnabled(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isFloatingWindowEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // Popup window style: 1 wide, 2 simple, otherwise full.
    public static void setPopupStyle(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getPopupStyle() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    // Picture behind the full popup window; null clears it.
    public static void setBackgroundPath(String value) {
        putString2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getBackgroundPath() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    // Battery notification.
    public static void setNotificationEnabled(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isNotificationEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // Headset pictures in the full popup window.
    public static void setHeadsetPictureEnabled(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isHeadsetPictureEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // The popup styles known to suit this phone, as a separated number list.
    public static String getSupportedPopupStyles() {
        // Both the key and the fallback list are decoded strings; the fallback is returned when no
        // list has been stored.
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Home-screen widget style: 1 compact, 2 simple, otherwise detail.
    public static void setWidgetStyle(int value) {
        putInt2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int getWidgetStyle() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    // Videos in place of the headset pictures.
    public static void setVideoEnabled(boolean value) {
        putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isVideoEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // Checks whether the separated number list stored by getSupportedPopupStyles() contains the given style
    public static boolean isPopupStyleSupported(int value) {
        String styles = getSupportedPopupStyles();
        // A null or empty list means no style is supported.
        if (TextUtils.isEmpty(styles)) {
            return false;
        }
        String[] split = styles.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String str : split) {
            // Each piece is trimmed and parsed on its own, and a piece that does not parse is
            // skipped by the empty catch rather than ending the search. For pieces " 1", "x" and
            // "2" with value 2, the first parses to 1 and fails the match, the second is skipped,
            // and the third returns true.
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

}
