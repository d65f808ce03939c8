package unnamed;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class SplashRequestInfo extends MediationSplashRequestInfo {
    /**
     * The provider argument is not kept; only the four strings reach the superclass.
     */
    public SplashRequestInfo(CsjSplashAdProvider csjSplashAdProvider, String appId, String adId, String userId, String extraParams) {
        super(appId, adId, userId, extraParams);
    }
}
