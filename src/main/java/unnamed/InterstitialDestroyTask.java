/*
 * Destroys the holder's interstitial ad if one is set and clears the reference, so running the
 * task a second time does nothing.
 */
package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏广告销毁
 */
public class InterstitialDestroyTask implements Runnable {

    public final InterstitialAdHolder holder;

    public InterstitialDestroyTask(InterstitialAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        UnifiedInterstitialAD ad = holder.ad;
        if (ad != null) {
            ad.destroy();
            holder.ad = null;
        }
    }
}
