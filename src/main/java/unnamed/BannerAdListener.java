/*
 * Forwards banner ad click, close and show events to the listener of the slot that owns this
 * adapter, each as a SparseArray filled by ErrorLogger.putEvent with its own event code. Show
 * errors are only logged, not forwarded. The holder is cast to AdSourceSlot on every event, so the
 * Callback passed in must be an AdSourceSlot or a ClassCastException results.
 */
package unnamed;

import android.util.SparseArray;

import com.kwad.sdk.api.KsBannerAd;

/**
 * 横幅广告事件回调类
 */
public class BannerAdListener implements KsBannerAd.BannerAdInteractionListener {

    public final KsBannerLoader.Callback holder;

    public BannerAdListener(KsBannerLoader.Callback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        // No event data is built when the slot has no listener set.
        if (((AdSourceSlot) holder).listener != null) {
            final SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1009, data, -99999987, -99999985, Void.class);
            ((AdSourceSlot) holder).listener.apply(data);
        }
    }

    @Override
    public void onAdClose() {
        if (((AdSourceSlot) holder).listener != null) {
            final SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1014, data, -99999987, -99999985, Void.class);
            ((AdSourceSlot) holder).listener.apply(data);
        }
    }

    @Override
    public void onAdShow() {
        if (((AdSourceSlot) holder).listener != null) {
            final SparseArray<Object> data = new SparseArray<>();
            ErrorLogger.putEvent(1008, data, -99999987, -99999985, Void.class);
            ((AdSourceSlot) holder).listener.apply(data);
        }
    }

    @Override
    public void onAdShowError(int code, String extra) {
        Logger.log("ksBanner", "onAdShowError code: " + code + " msg: " + extra);
    }
}
