/*
 * Feed-ad load callback for one container. It keeps the provider, the target container and the
 * context, and on success passes only the first ad to CsjSplashAdProvider.showFeedAd; any further
 * ads in the list are ignored.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

// Shows the first loaded feed ad in the container; a failed load leaves the container empty.
public class FeedLoadListener implements TTAdNative.FeedAdListener {
    public final CsjSplashAdProvider provider;
    public final ViewGroup container;
    public final Context context;

    public FeedLoadListener(CsjSplashAdProvider provider, ViewGroup container, Context context) {
        this.provider = provider;
        this.container = container;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        // The failure is only logged under the provider's tag; nothing is retried or shown.
        Log.e(CsjSplashAdProvider.TAG, "feed ad load failed: " + code + " " + message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A null or empty list is handled like a failure, but nothing is logged.
        if (ads != null && !ads.isEmpty()) {
            provider.showFeedAd(context, ads.get(0), container);
        }
    }
}
