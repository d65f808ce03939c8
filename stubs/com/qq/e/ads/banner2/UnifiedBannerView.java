package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's banner view (an ad service with no fill, not rebuilt). It holds no
 * ad, so it has no price: eCPM -1 and no eCPM level; a load reports "no ad" through its listener.
 */
public class UnifiedBannerView extends FrameLayout {
    private String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Reports no ad inside loadAD(), before it returns; the SDK answers asynchronously.
     */
    public void loadAD() {
        listener.onNoAD(new AdError(SplashAD.ERROR_NO_AD, "no ad for position " + posId));
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void destroy() {
        removeAllViews();
    }
}
