package unnamed;

import android.content.Context;

/**
 * Drives a GDT splash load on the adapter's worker (SplashLoadTask, CaptureTask, SignalCallable).
 */
public class SplashAdLoader {
    public final SplashAdHolder holder;
    public Context context;

    public SplashAdLoader(SplashAdHolder holder) {
        this.holder = holder;
    }

    /**
     * Loads now when forced or when nothing was loaded yet; the mode is not used by the GDT splash.
     */
    public static void doLoad(SplashAdLoader loader, Context context, int mode, boolean forceReload) {
        if (forceReload || loader.holder.splashAD == null) {
            loader.context = context;
            loader.startLoad();
        }
    }

    public void startLoad() {
        holder.load(context);
    }

    public boolean isReady() {
        return holder.splashAD != null;
    }
}
