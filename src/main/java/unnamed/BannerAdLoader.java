/*
 * Banner loader that the host creates. loadAd waits for loadAdapter's go-ahead, then builds an
 * Auction state for the banner and starts the view's load. BannerAdListener2 then reports the
 * outcome through that state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/**
 * The GDT banner loader that the ad mediation host creates: its load (8241) bids the banner through
 * an Auction, whose BannerAdListener2 reports the fill or the SDK's error.
 */
public class BannerAdLoader extends AbstractBridge {

    @Override
    public void loadAd(Context context, final AdRequest adSlotValueSet) {
        // Everything below runs only when the callback given to loadAdapter is invoked.
        loadAdapter(context, adSlotValueSet, () -> {
            // The host's two GDT-only queries (8141, 8136) are taken as whether it takes the exact
            // eCPM and whether it takes the eCPM level; which asks which is not known here.
            AdListenerState state = new AdListenerState(
                    new Auction(new Auction.BidHandler(this, isAvailable(), isActive())), adSlotValueSet, fetchCallback());
            // Precondition: the context must be an Activity, or the cast throws
            // ClassCastException. The request's scene id is used as the banner's id.
            state.adView = new UnifiedBannerView((Activity) context, adSlotValueSet.getSceneId(), new BannerAdListener2(state));
            // The listener is attached before loadAD, so no load event arrives without it.
            state.adView.loadAD();
        });
    }

    /**
     * The banner's state in the auction under the name its load listener (BannerAdListener2) uses.
     */
    public static class AdListenerState extends Auction.AdListenerState {
        public AdListenerState(Auction outer, AdRequest request, Function<SparseArray<Object>, Object> callback) {
            super(outer, request, callback);
        }
    }
}
