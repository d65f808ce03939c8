package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's interstitial ad (an ad service with no fill, not rebuilt): a load
 * reports "no ad" through its listener, so it never holds an ad, and notifications and destroy have
 * nothing to act on.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onNoAD(new AdError(SplashAD.ERROR_NO_AD, "no ad for position " + posId));
    }

    /**
     * The listener is dropped, so no video event ever reaches it.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
    }
}
