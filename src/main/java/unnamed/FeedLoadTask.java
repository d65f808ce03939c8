/*
 * Runnable that carries a load's four inputs so the load can run later; when run it calls
 * NativeAdLoader.loadAd.
 */
package unnamed;

import android.content.Context;

/**
 * Runs a Kuaishou feed load on the adapter's worker.
 */
public class FeedLoadTask implements Runnable {
    public final NativeAdLoader nativeAdLoader;
    public final Context context;
    public final AdRequest request;
    public final FeedAdLoader loader;

    public FeedLoadTask(NativeAdLoader nativeAdLoader, Context context, AdRequest request, FeedAdLoader loader) {
        this.nativeAdLoader = nativeAdLoader;
        this.context = context;
        this.request = request;
        this.loader = loader;
    }

    @Override
    public void run() {
        // The application context is passed instead of the given one, so the load does not hold on
        // to an activity.
        nativeAdLoader.loadAd(context.getApplicationContext(), request, loader);
    }
}
