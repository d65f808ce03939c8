/*
 * Takes the banner loader's callback role while holding the host's event function for that banner;
 * the field is not final and can be replaced.
 */
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A loaded Kuaishou banner with the host's callback for it (BannerAdListener).
 */
public class AdSourceSlot implements KsBannerLoader.Callback {
    public Function<SparseArray<Object>, Object> listener;

    public AdSourceSlot(Function<SparseArray<Object>, Object> listener) {
        this.listener = listener;
    }
}
