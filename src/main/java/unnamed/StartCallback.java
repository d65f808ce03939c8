package unnamed;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The GDT config adapter that the ad mediation host creates: 8240 starts the GDT SDK with the
 * host's app id and reports the outcome.
 */
public class StartCallback extends AdBridgeBase {
    public final GdtSdkManager sdkManager = new GdtSdkManager(this);

    public GdtSdkManager getSdkManager() {
        return sdkManager;
    }

    @Override
    public void initialize(Context context, AdSettings adSettings) {
        GDTAdSdk.initWithoutStart(context, adSettings.getAppId());
        GDTAdSdk.start(new GdtStartListener(sdkManager, this, System.currentTimeMillis()));
    }

    /**
     * ok is 1 on success and 0 on failure; the times are sent with it (8270).
     */
    public void onStartResult(int ok, long start, long end) {
        dispatchProgress(ok, start, end);
        if (ok == 1) {
            sdkManager.initialized = true;
            dispatchEvent();
        } else {
            dispatchError("GDT SDK start failed");
        }
    }
}
