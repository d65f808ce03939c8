package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash ad (an ad service with no fill, not rebuilt): a fetch
 * reports "no ad" through the listener the caller passes, so there is never an ad to show.
 */
public class SplashAD {
    public static final int ERROR_NO_AD = 204;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        listener.onNoAD(new AdError(ERROR_NO_AD, "no ad for position " + posId));
    }

    /**
     * Does nothing here; the SDK draws the fetched ad into the container.
     */
    public void showAd(ViewGroup container) {
    }
}
