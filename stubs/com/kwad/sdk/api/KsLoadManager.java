package com.kwad.sdk.api;

import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's load manager (an ad service with no fill, not rebuilt): each
 * load reports "no ad" through the listener the caller passes.
 */
public class KsLoadManager {
    public static final int ERROR_NO_AD = 204;

    /**
     * Every load calls the listener's error callback inside the load call and ignores the scene's
     * count and width; the SDK answers asynchronously.
     */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad for scene " + scene.posId);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad for scene " + scene.posId);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad for scene " + scene.posId);
    }

    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad for scene " + scene.posId);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(KsBannerAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}
