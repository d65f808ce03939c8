/*
 * Stand-in for the GDT (Tencent ad network) SDK, which no registry serves. It is not the SDK: it holds
 * only the members this app calls, and as an ad service with no fill it never shows an ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

public class NativeExpressADView extends View {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
