package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad (an ad service with no fill, not rebuilt).
 */
public interface KsFeedAd {
}
