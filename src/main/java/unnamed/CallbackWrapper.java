/*
 * Turns the host's callback Bridge into a Function so adapter code can send plain event arrays;
 * wrap gives null for any other value, so callers must check before applying.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * The host's callback bridge as a Function: each event array is sent as a bridge call whose id is
 * the array's event id (-99999987) and whose return type is its type (-99999985).
 */
public class CallbackWrapper implements Function<SparseArray<Object>, Object> {
    public final Bridge function;

    public CallbackWrapper(Bridge function) {
        this.function = function;
    }

    /**
     * Null unless the value is a host bridge.
     */
    public static Function<SparseArray<Object>, Object> wrap(Object value) {
        return value instanceof Bridge ? new CallbackWrapper((Bridge) value) : null;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        // A missing or non-Integer id becomes 0, and a missing or non-Class type becomes
        // Object.class.
        Object id = event.get(-99999987);
        Object type = event.get(-99999985);
        // The ValueSet is built around the same event array, not a copy.
        ValueSet values = () -> event;
        Class<?> returnType = type instanceof Class ? (Class<?>) type : Object.class;
        return function.call(id instanceof Integer ? (Integer) id : 0, values, returnType);
    }
}
