package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's banner view (an ad service with no fill, not rebuilt). It holds no
 * ad, so it has no price: eCPM -1 and no eCPM level.
 */
public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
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
