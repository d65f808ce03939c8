package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad load events (an ad service, not rebuilt).
 */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
