/*
 * Turns native ad load results back into feed loader reports. A null or empty list, or an error
 * from the load, becomes a status report. Otherwise each ad gets a binder built with the holder's
 * dynamic flag, and a freshly fetched callback per ad is collected into the result list.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeAdListLoader implements KsLoadManager.NativeAdListener {

    public final NativeAdLoader holder;
    public final FeedAdLoader loader;
    public final Context context;
    public final AdRequest adSlot;

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // Null and empty lists are treated alike and reported with code 80001.
        if (list == null || list.isEmpty()) {
            loader.reportStatus(80001, "返回广告位列表空");
            return;
        }

        List<Object> ads = new ArrayList<>();
        for (KsNativeAd ksNativeAd : list) {
            // The binder is created for its side effects; the callback passed into it, not the
            // binder, is what goes into the results.
            Function<SparseArray<Object>, Object> converter = loader.fetchCallback();
            new NativeAdItemBinder(context, ksNativeAd, adSlot, converter, loader, holder.dynamic);
            ads.add(converter);
        }
        loader.reportResults(ads);
    }

    @Override
    public void onError(int code, String msg) {
        loader.reportStatus(code, msg);
    }

    public NativeAdListLoader(NativeAdLoader nativeAdLoader, FeedAdLoader loader, Context context, AdRequest adSlotValueSet) {
        this.holder = nativeAdLoader;
        this.loader = loader;
        this.context = context;
        this.adSlot = adSlotValueSet;
    }


}
