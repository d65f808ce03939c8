package unnamed;

import android.util.Log;

/**
 * The app's log helper: each message is an encoded text decoded by StringDecoder and added to the
 * caller's builder.
 */
public class ErrorLogger {

    // Logs the decoded message after what the builder already holds, with the exception.
    public static void log(byte[] data, byte[] key, StringBuilder builder, Throwable e, String tag) {
        Log.e(tag, builder.append(StringDecoder.decode(data, key)).toString(), e);
    }

    // Appends the decoded separator, then the value.
    public static StringBuilder append(byte[] data, byte[] key, StringBuilder builder, int value) {
        return builder.append(StringDecoder.decode(data, key)).append(value);
    }

    // A message builder that starts with the given text.
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
