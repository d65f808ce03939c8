/*
 * Stand-in for the Pangle (CSJ) ad SDK with mediation, which no registry serves. It is not the SDK: it
 * holds only the members this app calls, and as an ad service with no fill it answers every load through
 * the listener's error callback.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/** The app's privacy switches for the ad SDK; by default the SDK may use nothing. */
public abstract class TTCustomController {

    public String getAndroidId() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }
}
