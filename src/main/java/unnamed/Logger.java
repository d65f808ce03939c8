/*
 * Thin wrappers over Log.d; the one-argument form always uses the tag "AdAdapter".
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("AdAdapter", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
