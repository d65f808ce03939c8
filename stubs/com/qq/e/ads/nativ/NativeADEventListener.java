package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's native ad events (an ad service, not rebuilt).
 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
