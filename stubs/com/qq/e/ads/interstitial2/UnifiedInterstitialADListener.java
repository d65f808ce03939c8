package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's interstitial load events (an ad service, not rebuilt).
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);
}
