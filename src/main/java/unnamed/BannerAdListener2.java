/*
 * Relays banner ad events to a shared AdListenerState. Whichever of onADReceive or onNoAD arrives
 * first marks the state reported and sends a bid result or a failure to the outer bidHandler; any
 * later load event is ignored. Exposure, click, close and left-application events each build a
 * SparseArray through ErrorLogger.putEvent with their own event code and pass it to the state's
 * callback when one is set.
 */
package unnamed;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import unnamed.BannerAdLoader.AdListenerState;

public class BannerAdListener2 implements UnifiedBannerADListener {
    public final AdListenerState adState;

    public BannerAdListener2(AdListenerState state) {
        this.adState = state;
    }

    @Override
    public void onADReceive() {
        // The shared reported flag makes receive and no-ad one-shot and mutually exclusive, so the
        // bid handler learns of a load outcome once.
        if (!this.adState.reported) {
            this.adState.reported = true;
            if (this.adState.adView != null) {
                // An exact eCPM is preferred; the eCPM level is reported only when the handler
                // does not support the exact value.
                if (this.adState.outer.bidHandler.supportsEcpm()) {
                    int ecpm = this.adState.adView.getECPM();
                    // Negative prices are clamped, so an eCPM of -1 is reported as 0.
                    if (ecpm <= 0) {
                        ecpm = 0;
                    }
                    this.adState.reportEcpm(ecpm);
                } else if (this.adState.outer.bidHandler.supportsEcpmLevel()) {
                    this.adState.reportEcpmLevel(this.adState.adView.getECPMLevel());
                }
            }
            // Reached even when adView is null, in which case no price is reported before the bid
            // result.
            this.adState.outer.bidHandler.onBidResult(this.adState, this.adState.callback);
        }
    }

    @Override
    public void onADExposure() {
        if (this.adState.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1008, data, -99999987, -99999985, Void.class);
            this.adState.callback.apply(data);
        }
    }

    @Override
    public void onADClicked() {
        if (this.adState.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1009, data, -99999987, -99999985, Void.class);
            this.adState.callback.apply(data);
        }
    }

    @Override
    public void onADClosed() {
        if (this.adState.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1014, data, -99999987, -99999985, Void.class);
            this.adState.callback.apply(data);
        }
    }

    @Override
    public void onADLeftApplication() {
        if (this.adState.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1016, data, -99999987, -99999985, Void.class);
            this.adState.callback.apply(data);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (!this.adState.reported) {
            this.adState.reported = true;
            // A null error is reported as code -1 with a fixed fallback message.
            this.adState.outer.bidHandler.onBidFailed(error != null ? error.getErrorCode() : -1, error != null ? error.getErrorMsg() : "位置错误");
        }
    }
}
