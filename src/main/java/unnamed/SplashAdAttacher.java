package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdAttacher implements Runnable {
    public final ViewGroup container;
    public final LoadManager.AsyncJob holder;

    public SplashAdAttacher(LoadManager.AsyncJob t, ViewGroup p) {
        this.holder = t;
        this.container = p;
    }

    @Override
    public void run() {
        LoadManager.AsyncJob holder = this.holder;
        ViewGroup parent = this.container;
        KsSplashScreenAd splashAd = holder.splashAd;
        if (splashAd != null && parent != null) {
            View view = splashAd.getView(parent.getContext(), new SplashInteractionListener(holder));
            if (view != null) {
                ViewParent parent2 = view.getParent();
                if (parent2 instanceof ViewGroup) {
                    ((ViewGroup) parent2).removeView(view);
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                parent.removeAllViews();
                parent.addView(view);
            }
        }
    }
}
