/*
 * Two abstract entry points: applyFunction answers a numbered call with a value of the requested
 * type, and get exposes the bridge's own values.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Base of the bridges that the ad mediation host calls: a call arrives as an id with its values in a
 * SparseArray.
 */
public abstract class BaseBridge {
    public abstract <T> T applyFunction(int id, SparseArray<Object> params, Class<T> type);

    public abstract SparseArray<Object> get();
}
