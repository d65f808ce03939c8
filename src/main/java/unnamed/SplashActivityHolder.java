/*
 * Implements PrivacyPromptDialog.PrivacyPromptCallback while keeping the SplashScreenActivity it
 * was created with; it declares no methods of its own.
 */
package unnamed;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

/**
 * 持有 SplashScreenActivity 的回调
 */
public class SplashActivityHolder implements PrivacyPromptDialog.PrivacyPromptCallback {

    public final SplashScreenActivity activity;

    public SplashActivityHolder(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
