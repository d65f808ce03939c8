package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's banner ad events (an ad service, not rebuilt).
 */
public interface KsBannerAd {
    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdShowError(int code, String extra);
    }
}
