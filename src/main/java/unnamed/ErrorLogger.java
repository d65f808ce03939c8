/*
 * Static helpers with no state. The log and append methods decode a byte message with
 * StringDecoder and add it to a StringBuilder the caller owns, so one message can be built in
 * steps and then written at error level. The putEvent overloads fill a SparseArray with an event
 * id, its type and, optionally, an int value, under keys the caller chooses.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

/**
 * The app's log helper: each message is an encoded text decoded by StringDecoder and added to the
 * caller's builder.
 */
public class ErrorLogger {
    // Logs the decoded message after what the builder already holds, with the exception.
    public static void log(byte[] data, byte[] key, StringBuilder builder, Throwable e, String tag) {
        // The builder is changed in place, so it still holds the full message after the call.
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

    /**
     * Puts an event id and its return type under the given keys of an event array.
     */
    public static void putEvent(int id, SparseArray<Object> array, int idKey, int typeKey, Object type) {
        array.put(idKey, id);
        array.put(typeKey, type);
    }

    /**
     * Does the same as the five-argument form, then adds value under valueKey; if valueKey equals
     * idKey or typeKey, the value replaces that entry.
     */
    public static void putEvent(int id, SparseArray<Object> array, int idKey, int typeKey, Object type, int value, int valueKey) {
        putEvent(id, array, idKey, typeKey, type);
        array.put(valueKey, value);
    }
}
