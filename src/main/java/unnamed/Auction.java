/*
 * Ties a bidding banner load to its loader bridge. BidHandler fixes at construction whether the
 * host takes an exact eCPM and an eCPM level, and it forwards a finished bid as a one-item result
 * list or a failure as a code and message. AdListenerState is the bridge for each banner, holding
 * its view and a reported flag, while BidInfo and ExpressAdHolder each hold a loaded view.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Collections;
import java.util.function.Function;

/**
 * A GDT load that bids in the host's auction: the bid handler tells whether the host takes an exact
 * eCPM or an eCPM level and reports each bid's outcome through the loader bridge.
 */
public class Auction {
    public final BidHandler bidHandler;

    public Auction(BidHandler bidHandler) {
        this.bidHandler = bidHandler;
    }

    public static class BidHandler {
        public final AbstractBridge loader;
        /**
         * BannerAdLoader fills both flags from the host's queries when its load starts.
         */
        public final boolean ecpm;
        public final boolean ecpmLevel;

        public BidHandler(AbstractBridge loader, boolean ecpm, boolean ecpmLevel) {
            this.loader = loader;
            this.ecpm = ecpm;
            this.ecpmLevel = ecpmLevel;
        }

        public boolean supportsEcpm() {
            return ecpm;
        }

        public boolean supportsEcpmLevel() {
            return ecpmLevel;
        }

        /**
         * The bid is in: the host's callback for the ad is reported as the load's result.
         */
        public void onBidResult(AdListenerState state, Function<SparseArray<Object>, Object> callback) {
            // The list is immutable and holds only the callback, so reportResults gets exactly one
            // element.
            loader.reportResults(Collections.singletonList(callback));
        }

        public void onBidFailed(int code, String message) {
            loader.reportStatus(code, message);
        }
    }

    /**
     * One banner of the auction: the bridge through which its price goes to the host (8111 to set,
     * 8143 to read) and its events reach the host's callback.
     */
    public static class AdListenerState extends FunctionBridge {
        public final Auction outer;
        public UnifiedBannerView adView;
        public boolean reported;

        public AdListenerState(Auction outer, AdRequest request, Function<SparseArray<Object>, Object> callback) {
            super(request, callback);
            this.outer = outer;
        }

        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            // Converts the host's ValueSet to a SparseArray, so both call routes end in
            // applyFunction.
            return applyFunction(id, ValueSetConverter.convert(values), type);
        }

        @Override
        public <T> T applyFunction(int id, SparseArray<Object> params, Class<T> type) {
            // Every id gets the type's default, such as false for Boolean or null for String;
            // params are not read.
            return AdUtils.defaultValueOf(type);
        }

        @Override
        public ValueSet values() {
            // This bridge exposes no values to the host.
            return null;
        }
    }

    public static class BidInfo {
        public UnifiedBannerView bannerView;

        /**
         * True as soon as a view is set, whether or not it has finished loading.
         */
        public boolean isReady() {
            return bannerView != null;
        }
    }

    public static class ExpressAdHolder {
        public NativeExpressADView expressAdView;
    }
}
