/*
 * Reacts to splash ad events for SplashScreenActivity: dismissal hides the activity's splashImage,
 * while shown and clicked events are ignored.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

public class SplashListener implements Action.SplashCallback {
    public final SplashScreenActivity activity;

    public SplashListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure and timeout both go through tryProceed, so they are handled alike.
     */
    @Override
    public void onAdFailed() {
        this.activity.tryProceed();
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        this.activity.splashImage.setVisibility(View.GONE);
    }

    public void onAdTimeout() {
        this.activity.tryProceed();
    }
}
