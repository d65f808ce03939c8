package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

public class SplashListener implements Action.SplashCallback {
    public final SplashScreenActivity activity;

    public SplashListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure and timeout both go through onSplashTimeout, so they are handled alike.
     */
    @Override
    public void onAdFailed() {
        SplashScreenActivity.onSplashTimeout(this.activity);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        this.activity.splashImage.setVisibility(View.GONE);
    }

    @Override
    public void onAdTimeout() {
        SplashScreenActivity.onSplashTimeout(this.activity);
    }
}
