/*
 * Listener for a CSJ splash ad request. Load and render failures are both logged and reported to
 * the callback as a failed ad. A load success only logs, because display waits for the render
 * step. A successful render hands the ad, the container and the callback to the provider to show
 * it.
 */
package unnamed;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdListener implements TTAdNative.CSJSplashAdListener {
    public final CsjSplashAdProvider provider;
    public final Action.SplashCallback callback;
    public final FrameLayout container;

    public SplashAdListener(CsjSplashAdProvider provider, Action.SplashCallback callback, FrameLayout container) {
        this.provider = provider;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // A null error still logs, with fallback text where the code and message would go.
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(error != null ? error.getCode() + " " + error.getMsg()
                                : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        // The callback may be null; the failure is then only logged.
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        // Only the error message is logged here, unlike the load failure, which also logs the
        // code.
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(error != null ? error.getMsg() : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Display starts only after a successful render, using the same container and callback
        // given at construction.
        provider.showSplash(csjSplashAd, container, callback);
    }
}
