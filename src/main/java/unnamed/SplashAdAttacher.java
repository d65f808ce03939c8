/*
 * Runnable that shows the job's splash ad inside a container. It asks the ad for its view with a
 * listener tied to the job, detaches that view from any earlier parent, and makes it the
 * container's only full-size child. It does nothing if the ad, the container or the view is null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdAttacher implements Runnable {
    public final ViewGroup container;
    public final LoadManager.AsyncJob holder;

    public SplashAdAttacher(LoadManager.AsyncJob holder, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void run() {
        KsSplashScreenAd splashAd = holder.splashAd;
        if (splashAd != null && container != null) {
            View view = splashAd.getView(container.getContext(), new SplashInteractionListener(holder));
            if (view != null) {
                ViewParent oldParent = view.getParent();
                // A View can have only one parent, so adding it while it is still attached
                // elsewhere would throw IllegalStateException.
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(view);
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.removeAllViews();
                container.addView(view);
            }
        }
    }
}
