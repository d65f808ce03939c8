package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's loaded native ad (an ad service with no fill, not rebuilt).
 */
public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);
}
