/*
 * Mutable pair of the interstitial and its price; ecpm starts at 0 until a caller sets it, and
 * getEcpm only reads it.
 */
package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A loaded GDT interstitial and the price it won with (WinNotifyRunnable, LossNotifyTask,
 * InterstitialDestroyTask).
 */
public class InterstitialAdHolder {
    public UnifiedInterstitialAD ad;
    public double ecpm;

    public InterstitialAdHolder(UnifiedInterstitialAD ad) {
        this.ad = ad;
    }

    public double getEcpm() {
        return ecpm;
    }
}
