package unnamed;

import android.content.Context;

public class AdLoadTask2 extends AbstractViewBridge {

    @Override
    public void loadAd(Context context, AdRequest request) {
        if (context == null) return;

        LoadState state = new LoadState(this);
        state.dynamic = AdUtils.isDynamicAdapter(state.owner, request);

        if (state.dynamic) {
            AdThreadPool.execute(new LoadRunnable2(state, request, context));
        } else {
            state.load(request);
        }
    }
}
