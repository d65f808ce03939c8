package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Reads the values of a bridge call. Anything that is neither a ValueSet nor a SparseArray reads as
 * no values.
 */
public class ValueSetConverter {
    public static final ValueSet EMPTY = SparseArray::new;

    public static SparseArray<Object> convert(Object value) {
        SparseArray<Object> values = null;
        if (value instanceof ValueSet) {
            values = ((ValueSet) value).sparseArray();
        } else if (value instanceof SparseArray) {
            values = (SparseArray<Object>) value;
        }
        return values != null ? values : new SparseArray<>();
    }
}
