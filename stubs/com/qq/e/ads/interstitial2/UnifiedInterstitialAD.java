package com.qq.e.ads.interstitial2;

/**
 * Stand-in for the GDT ad SDK's interstitial ad (an ad service with no fill, not rebuilt): it never
 * holds an ad, so notifications and destroy have nothing to act on.
 */
public class UnifiedInterstitialAD {
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
    }
}
