package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's native ad (an ad service with no fill, not rebuilt): it is
 * never loaded, so its reports go nowhere.
 */
public interface KsNativeAd {
    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();
}
