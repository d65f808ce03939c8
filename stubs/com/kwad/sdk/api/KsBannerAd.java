package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's banner ad and its events (an ad service with no fill, not
 * rebuilt).
 */
public interface KsBannerAd {
    void setBannerAdListener(BannerAdInteractionListener listener);

    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdShowError(int code, String extra);
    }
}
