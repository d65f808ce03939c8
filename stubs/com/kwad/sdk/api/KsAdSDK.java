package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's entry point (an ad service, not rebuilt; no registry serves
 * it). Its load manager answers every request with no ad.
 */
public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /**
     * A fixed text, not a version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
