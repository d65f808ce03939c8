package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou ad SDK's native ad extras (an ad service, not rebuilt).
 */
public class NativeAdExtraData {
    public boolean enableRotate;

    public NativeAdExtraData setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
        return this;
    }
}
