/*
 * Stand-in for the Pangle (CSJ) ad SDK with mediation, which no registry serves. It is not the SDK: it
 * holds only the members this app calls, and as an ad service with no fill it answers every load through
 * the listener's error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /** What a load reports: the stand-in has no ads to give. */
    public static final int NO_FILL = 20001;

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starting needs an init first; then the stand-in reports success. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "start before init");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        // Each call gives a new no-fill loader that answers the listener inside the load call,
        // before it returns; the SDK's loads answer asynchronously.
        return context -> new NoFillAdNative();
    }

    static final class NoFillAdNative implements TTAdNative {
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill"));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            listener.onError(NO_FILL, "no fill");
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            listener.onError(NO_FILL, "no fill");
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            listener.onError(NO_FILL, "no fill");
        }
    }
}
