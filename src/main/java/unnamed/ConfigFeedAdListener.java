/*
 * Turns a feed load's outcome into a loader report. An SDK error passes its code and message
 * through, a null or empty list is reported as status 80001, and a non-empty list is reported as
 * results.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the config feed ads of a Kuaishou feed load, or its error, to the loader bridge.
 */
public class ConfigFeedAdListener implements KsLoadManager.FeedAdListener {
    public final NativeAdLoader holder;
    public final FeedAdLoader loader;
    public final Context context;
    public final AdRequest request;

    public ConfigFeedAdListener(NativeAdLoader holder, FeedAdLoader loader, Context context, AdRequest request) {
        this.holder = holder;
        this.loader = loader;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        loader.reportStatus(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            loader.reportStatus(80001, "no config feed ad");
            return;
        }
        // Copied into a new list, so later changes to the SDK's list do not reach the report.
        loader.reportResults(new ArrayList<>(list));
    }
}
