package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad (an ad service with no fill, not rebuilt).
 */
public interface KsSplashScreenAd {
    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
    }
}
