/*
 * Answers the mediation SDK's privacy queries from the privacyAllowed flag of a
 * CustomPrivacyController, which is read again on each call.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public class AdPrivacyConfig extends MediationPrivacyConfig {
    public final CustomPrivacyController settings;

    public AdPrivacyConfig(CustomPrivacyController settings) {
        super();
        this.settings = settings;
    }

    @Override
    public boolean isLimitPersonalAds() {
        // This is always the inverse of isProgrammaticRecommend: with privacyAllowed false,
        // personal ads are limited and recommendation is off.
        return !this.settings.privacyAllowed;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return this.settings.privacyAllowed;
    }
}
