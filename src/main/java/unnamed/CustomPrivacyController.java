/*
 * Supplies the ad SDK's custom privacy controller, where one flag fixed at construction answers
 * each of the four permission checks: Android ID, audio recording, Wi-Fi state and external
 * writes.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class CustomPrivacyController extends TTCustomController {

    public final boolean privacyAllowed;

    public CustomPrivacyController(boolean privacyAllowed) {
        this.privacyAllowed = privacyAllowed;
    }

    /**
     * The device identifiers themselves come from the base class; only whether they may be used is
     * overridden below.
     */
    @Override
    public String getAndroidId() {
        return super.getAndroidId();
    }

    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }

    /**
     * A new privacy config bound to this controller is built on every call.
     */
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new AdPrivacyConfig(this);
    }

    @Override
    public boolean isCanUseAndroidId() {
        return privacyAllowed;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return privacyAllowed;
    }

    @Override
    public boolean isCanUseWifiState() {
        return privacyAllowed;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return privacyAllowed;
    }
}
