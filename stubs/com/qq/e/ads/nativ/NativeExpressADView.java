package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's native express ad view (an ad service, not rebuilt). It holds no ad;
 * destroy() empties it.
 */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
