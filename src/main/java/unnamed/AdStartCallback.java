/*
 * Start callback for the ad SDK that only logs the outcome under CsjSplashAdProvider's tag;
 * neither branch retries or notifies other code.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

// Logs how the ad SDK's start ended.
public class AdStartCallback implements TTAdSdk.Callback {

    @Override
    public void success() {
        Log.i(CsjSplashAdProvider.TAG, "ad sdk started");
    }

    @Override
    public void fail(int code, String msg) {
        Log.e(CsjSplashAdProvider.TAG, "ad sdk start failed: " + code + " " + msg);
    }
}
