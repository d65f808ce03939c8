/*
 * Pairs a loaded interstitial with the host function its events go through; the field is public
 * and not final, so any holder may replace it.
 */
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A loaded GDT interstitial with the host's callback for it (InterstitialVideoCallback).
 */
public class AdEventDispatcher {
    public Function<SparseArray<Object>, Object> listener;

    public AdEventDispatcher(Function<SparseArray<Object>, Object> listener) {
        this.listener = listener;
    }
}
