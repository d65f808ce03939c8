/*
 * Runs SplashAdLoader.doLoad with the stored loader, context, mode and reload flag, then calls
 * AsyncUtils.saveSampled with this class's name, on whichever thread runs the task.
 */
package unnamed;

import android.content.Context;

/**
 * 开屏广告加载
 */
public class SplashLoadTask implements Runnable {

    public final SplashAdLoader loader;
    public final Context context;
    public final int mode;
    public final boolean forceReload;

    public SplashLoadTask(SplashAdLoader loader, Context context, int mode, boolean forceReload) {
        this.loader = loader;
        this.context = context;
        this.mode = mode;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        SplashAdLoader.doLoad(this.loader, this.context, this.mode, this.forceReload);
        // Runs only after doLoad returns normally; an exception from doLoad skips it.
        AsyncUtils.saveSampled(SplashLoadTask.class.getName(), context);
    }
}
