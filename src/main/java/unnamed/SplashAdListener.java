package unnamed;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdListener implements TTAdNative.CSJSplashAdListener {
    public final CsjSplashAdProvider host;
    public final Action.SplashCallback fallback;
    public final FrameLayout container;

    public SplashAdListener(CsjSplashAdProvider host, Action.SplashCallback fallback, FrameLayout container) {
        this.host = host;
        this.fallback = fallback;
        this.container = container;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(error != null ? error.getCode() + " " + error.getMsg()
                                : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        if (fallback != null) {
            fallback.onAdFailed();
        }
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(error != null ? error.getMsg() : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        if (fallback != null) {
            fallback.onAdFailed();
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        host.showSplash(csjSplashAd, container, fallback);
    }
}
