package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * The events of a shown Kuaishou splash ad.
 */
public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final LoadManager.AsyncJob job;

    public SplashInteractionListener(LoadManager.AsyncJob job) {
        this.job = job;
    }
}
