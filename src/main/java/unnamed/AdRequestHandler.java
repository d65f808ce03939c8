package unnamed;

import android.content.Context;

public class AdRequestHandler extends AbstractViewBridge {
    @Override
    public void loadAd(Context context, AdRequest config) {
        // A null context drops the request without any callback.
        if (context != null) {
            AdLoadTask task = new AdLoadTask(this);
            task.dynamic = AdUtils.isDynamicAdapter(task.bridge, config);
            // Dynamic adapters load off the calling thread; others load right here.
            if (task.dynamic) {
                AsyncDispatcher.submit(new LoadTaskRunnable(task, config, context));
            } else {
                task.load(config);
            }
        }
    }
}
