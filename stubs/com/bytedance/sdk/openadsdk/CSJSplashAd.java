/*
 * Stand-in for the Pangle (CSJ) ad SDK with mediation, which no registry serves. It is not the SDK: it
 * holds only the members this app calls, and as an ad service with no fill it answers every load through
 * the listener's error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** A loaded splash ad; the stand-in never loads one. */
public interface CSJSplashAd {

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
