/*
 * Loads an ad through a fresh LoadManager bound to this bridge. When the adapter is dynamic, the
 * load is handed to AsyncUtils.executeTask; otherwise it runs directly on the calling thread.
 */
package unnamed;

import android.content.Context;

public class AdLoadTask2 extends AbstractViewBridge {

    @Override
    public void loadAd(Context context, AdRequest request) {
        // A null context skips the load without reporting anything.
        if (context == null) return;

        LoadManager state = new LoadManager(this);
        state.dynamic = AdUtils.isDynamicAdapter(state.bridge, request);

        if (state.dynamic) {
            AsyncUtils.executeTask(new LoadRunnable(state, request, context));
        } else {
            state.load(request);
        }
    }
}
