package unnamed;

import android.util.SparseArray;

public class ErrorLogger {
    /**
     * Puts an event id and its return type under the given keys of an event array.
     */
    public static void putEvent(int id, SparseArray<Object> array, int idKey, int typeKey, Object type) {
        array.put(idKey, id);
        array.put(typeKey, type);
    }

    public static void putEvent(int id, SparseArray<Object> array, int idKey, int typeKey, Object type, int value, int valueKey) {
        putEvent(id, array, idKey, typeKey, type);
        array.put(valueKey, value);
    }
}
