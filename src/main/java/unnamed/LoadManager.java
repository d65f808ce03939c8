/*
 * load parses the request's scene id and asks KsAdSDK for a splash ad, with this object as
 * listener. The SDK's reply either reports its error through the bridge, or stores the ad in the
 * shared job and reports one callback fetched from the bridge. The job is created together with
 * the manager and is what Helper.start passes to SplashAdAttacher, so the stored ad is the one
 * that gets attached. Helper pairs a manager with a request: execute starts the load, and start
 * works on the activity's content view.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Collections;

/**
 * One Kuaishou splash load of a loader bridge (AdRequestHandler, AdLoadTask2): it loads the ad for
 * the request's slot and reports the host's ad callback for it, or the SDK's error.
 */
public class LoadManager implements KsLoadManager.SplashScreenAdListener {
    public final AbstractViewBridge bridge;
    public final AsyncJob job = new AsyncJob();
    public boolean dynamic;

    public LoadManager(AbstractViewBridge bridge) {
        this.bridge = bridge;
    }

    public void load(AdRequest request) {
        long posId;
        try {
            posId = Long.parseLong(request.getSceneId());
        } catch (Exception e) {
            // A scene id that is not a number is reported as status 80001 through the bridge, and
            // no load starts.
            bridge.reportStatus(80001, "invalid slot id");
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), this);
    }

    @Override
    public void onError(int code, String msg) {
        bridge.reportStatus(code, msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // The ad is stored before the report, so it is already in the job by the time the host
        // hears of it.
        job.splashAd = ad;
        bridge.reportResults(Collections.singletonList(bridge.fetchCallback()));
    }

    /**
     * The splash ad that a load got.
     */
    public static class AsyncJob {
        public KsSplashScreenAd splashAd;

        /**
         * Whether an ad is there to show.
         */
        public Object compute() {
            // Returns a boxed Boolean that is true once onSplashScreenAdLoad has stored an ad.
            return splashAd != null;
        }
    }

    /**
     * A load whose ad is shown in an activity once it is there.
     */
    public static class Helper {
        public final LoadManager manager;
        public final AdRequest request;

        public Helper(LoadManager manager, AdRequest request) {
            this.manager = manager;
            this.request = request;
        }

        public void execute() {
            manager.load(request);
        }

        public static void start(Helper helper, Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The attacher gets the job and the activity's content root, and it runs at once on
            // the calling thread.
            new SplashAdAttacher(helper.manager.job, content).run();
        }
    }
}
