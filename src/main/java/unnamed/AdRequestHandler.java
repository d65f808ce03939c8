/*
 * Loads an ad only when a context is given; dynamic-adapter requests hand the LoadManager to
 * AsyncUtils.executeTask, while other requests call its load directly on the calling thread.
 */
package unnamed;

import android.content.Context;

public class AdRequestHandler extends AbstractViewBridge {
    @Override
    public void loadAd(Context context, AdRequest config) {
        if (context != null) {
            LoadManager task = new LoadManager(this);
            task.dynamic = AdUtils.isDynamicAdapter(task.bridge, config);
            if (task.dynamic) {
                AsyncUtils.executeTask(new LoadRunnable(task, config, context));
            } else {
                task.load(config);
            }
        }
    }
}
