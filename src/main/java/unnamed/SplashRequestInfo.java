/*
 * Passes the network name, slot id, app id and app key to the mediation splash request base; the
 * provider argument is not kept.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class SplashRequestInfo extends MediationSplashRequestInfo {
    public SplashRequestInfo(CsjSplashAdProvider csjSplashAdProvider, String adnName, String adnSlotId, String appId, String appKey) {
        super(adnName, adnSlotId, appId, appKey);
    }
}
