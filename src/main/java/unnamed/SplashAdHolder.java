package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.function.Function;

/**
 * One GDT splash load for AdLoadTask3: it fetches the ad for the request's slot and reports the
 * host's ad callback when it arrives, or the SDK's error.
 */
public class SplashAdHolder implements SplashADListener {
    public final AdRequest request;
    public final Function callback;
    public final AdLoadTask3 task;
    public final AdLoadParams params = new AdLoadParams();
    public boolean videoEnabled;
    public SplashAD splashAD;

    public SplashAdHolder(AdRequest request, Function callback, AdLoadTask3 task) {
        this.request = request;
        this.callback = callback;
        this.task = task;
    }

    public void load(Context context) {
        splashAD = new SplashAD(context, request.getSceneId(), this);
        splashAD.fetchAdOnly();
    }

    public static void showSplash(SplashAdHolder holder, Activity activity) {
        if (holder.splashAD != null) {
            holder.splashAD.showAd((ViewGroup) activity.getWindow().getDecorView());
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        task.reportResults(Collections.singletonList(callback));
    }

    @Override
    public void onNoAD(AdError error) {
        task.reportStatus(error.getErrorCode(), error.getErrorMsg());
    }
}
