package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's native (self-rendered) ad load (an ad service with no fill, not
 * rebuilt): a load reports "no ad" through its listener.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignores count and reports no ad before returning.
     */
    public void loadData(int count) {
        listener.onNoAD(new AdError(SplashAD.ERROR_NO_AD, "no ad for position " + posId));
    }
}
