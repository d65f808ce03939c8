/*
 * loadAd's task turns the request's scene id into a numeric position id, builds a KsScene from it
 * and asks KsAdSDK's load manager for a banner, with this object as listener. The SDK then calls
 * onError or onBannerAdLoad, and each ends in one report through the AbstractBridge methods.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Collections;

/**
 * The Kuaishou banner loader that the ad mediation host creates: its load (8241) asks the SDK for
 * the request's banner; a fill hands the ad its events (BannerAdListener) over a Callback of the
 * host's callback for it (AdSourceSlot) and is reported with that callback, a failure with the
 * SDK's error.
 */
public class KsBannerLoader extends AbstractBridge implements KsLoadManager.BannerAdListener {

    @Override
    public void loadAd(Context context, final AdRequest adSlotValueSet) {
        loadAdapter(context, adSlotValueSet, () -> {
            long posId;
            try {
                // A non-numeric or null scene id, for example "abc", fails here; it is reported as
                // status 80001 and no load starts.
                posId = Long.parseLong(adSlotValueSet.getSceneId());
            } catch (Exception e) {
                reportStatus(80001, "invalid slot id");
                return;
            }
            KsAdSDK.getLoadManager().loadBannerAd(new KsScene.Builder(posId).build(), this);
        });
    }

    @Override
    public void onError(int code, String msg) {
        reportStatus(code, msg);
    }

    @Override
    public void onBannerAdLoad(KsBannerAd ad) {
        AdSourceSlot slot = new AdSourceSlot(fetchCallback());
        ad.setBannerAdListener(new BannerAdListener(slot));
        reportResults(Collections.singletonList(slot.listener));
    }

    /**
     * Declares no members.
     */
    public interface Callback {
    }
}
