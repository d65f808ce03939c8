/*
 * Feed ad bridge that chooses how to load. Requests the utility marks as dynamic run on a
 * background feed task. All others load directly through the native loader with the application
 * context.
 */
package unnamed;

import android.content.Context;

public class FeedAdLoader extends AbstractViewBridge {

    @Override
    public void loadAd(Context context, AdRequest adSlotValueSet) {
        // A null context ends the call quietly, with no status reported to anyone.
        if (context == null) return;
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        nativeAdLoader.dynamic = AdUtils.isDynamicAdapter(this, adSlotValueSet);
        if (nativeAdLoader.dynamic) {
            AsyncUtils.executeTask(new FeedLoadTask(nativeAdLoader, context, adSlotValueSet, this));
        } else {
            nativeAdLoader.loadAd(context.getApplicationContext(), adSlotValueSet, this);
        }
    }
}
