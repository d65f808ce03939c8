/*
 * Keeps a callback that may be null. handleClick builds a one-off event array and hands it to the
 * callback, and the field stays public so GdtNativeAdLoader can report the same callback.
 */
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A loaded GDT native ad with the host's callback for it (AdEventListener, NativeAdListener).
 */
public class NativeAdHolder {
    public Function<SparseArray<Object>, Object> callback;

    public NativeAdHolder(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    /**
     * Sends the click (1009) to the host's callback, if there is one.
     */
    public void handleClick() {
        if (callback != null) {
            SparseArray<Object> event = new SparseArray<>();
            // The id 1009 and the type Void.class go under the keys -99999987 and -99999985, the
            // same keys NativeAdItemBinder uses.
            ErrorLogger.putEvent(1009, event, -99999987, -99999985, Void.class);
            callback.apply(event);
        }
    }
}
