package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash ad events (an ad service, not rebuilt).
 */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);
}
