/*
 * All the work happens in the constructor: it keeps the ad and, when there is a converter, sends
 * it one event array.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.api.KsNativeAd;

import java.util.function.Function;

/**
 * Binds one loaded Kuaishou native ad to the host's callback for it: the callback gets the ad's
 * bridge (8128, under 8035).
 */
public class NativeAdItemBinder {
    public final KsNativeAd ad;

    public NativeAdItemBinder(Context context, KsNativeAd ad, AdRequest request, Function<SparseArray<Object>, Object> converter, FeedAdLoader loader, boolean dynamic) {
        this.ad = ad;
        // With a null converter nothing is sent, and the binder only keeps the ad.
        if (converter != null) {
            SparseArray<Object> event = new SparseArray<>();
            ErrorLogger.putEvent(8128, event, -99999987, -99999985, Void.class);
            // createItem makes a new KsVideoBridge on each call; here it is called once per
            // binder.
            event.put(8035, createItem());
            converter.apply(event);
        }
    }

    public Object createItem() {
        return new KsVideoBridge(ad);
    }
}
