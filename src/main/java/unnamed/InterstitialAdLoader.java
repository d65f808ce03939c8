/*
 * The holder field links the two steps. loadAd's task creates the interstitial with this object as
 * listener and starts its load, and the SDK's later onADReceive reads the same holder to attach
 * the media listener. A second loadAd before the answer replaces the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * The GDT interstitial loader that the ad mediation host creates: its load (8241) keeps the ad in an
 * InterstitialAdHolder; a fill hands the ad its video events (InterstitialVideoCallback) and is
 * reported with the host's callback for it, a failure with the SDK's error.
 */
public class InterstitialAdLoader extends AbstractBridge implements UnifiedInterstitialADListener {
    public InterstitialAdHolder holder;

    @Override
    public void loadAd(Context context, final AdRequest adSlotValueSet) {
        loadAdapter(context, adSlotValueSet, () -> {
            // The cast needs an Activity context; any other context throws ClassCastException when
            // the task runs.
            holder = new InterstitialAdHolder(new UnifiedInterstitialAD((Activity) context, adSlotValueSet.getSceneId(), this));
            holder.ad.loadAD();
        });
    }

    @Override
    public void onADReceive() {
        AdEventDispatcher dispatcher = new AdEventDispatcher(fetchCallback());
        holder.ad.setMediaListener(new InterstitialVideoCallback(dispatcher));
        // The single result reported is the dispatcher's listener, not the raw fetched callback.
        reportResults(Collections.singletonList(dispatcher.listener));
    }

    @Override
    public void onNoAD(AdError error) {
        reportStatus(error.getErrorCode(), error.getErrorMsg());
    }
}
