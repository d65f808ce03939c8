/*
 * Stand-in for the Pangle (CSJ) ad SDK with mediation, which no registry serves. It is not the SDK: it
 * holds only the members this app calls, and as an ad service with no fill it answers every load through
 * the listener's error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

/** The fallback network and slot a mediated splash request may use. */
public abstract class MediationSplashRequestInfo {

    /**
     * Drops all four values, which the SDK keeps.
     */
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
