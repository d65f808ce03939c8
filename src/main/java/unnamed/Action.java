/*
 * Abstract ad provider that screens call for splash, full-screen, feed and reward ads, each with a
 * placement from ActionInfo. Results come back through the nested callback interfaces, which the
 * concrete provider raises.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The ad provider the screens call through AccessController.identifier.
 */
public abstract class Action {

    /**
     * Splash load with the extra spareobj and codeId strings; the overload below leaves them out.
     */
    public abstract void loadSplashAd(ActionInfo actionInfo, ViewGroup container, View background,
                                      TextView timeoutText, SplashCallback callback, String spareobj, String codeId);

    public abstract void loadSplashAd(ActionInfo actionInfo, ViewGroup container, View background,
                                      TextView timeoutText, SplashCallback callback);

    public abstract void loadFullScreenAd(ActionInfo actionInfo, Activity activity);

    public abstract void loadFeedAd(String adCode, Context context, ViewGroup container, SplashSize adSize);

    public abstract void loadRewardAd(Activity activity, ActionInfo actionInfo, ViewGroup container, RewardListener cb);

    /**
     * Events a provider reports for one splash load: a click, a failure, the ad shown and the ad
     * dismissed.
     */
    public interface SplashCallback {
        void onAdClicked();

        void onAdFailed();

        void onAdShown();

        void onAdDismissed();
    }

    /**
     * The single callback passed to loadRewardAd.
     */
    public interface RewardListener {
        void onReward();
    }

    // Only LARGE and SMALL change the feed width; the rest get the default.
    public enum SplashSize {
        SMALL, MEDIUM, LARGE, DEFAULT, DEVICE_LIST, STANDARD
    }
}
