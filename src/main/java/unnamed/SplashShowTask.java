package unnamed;

import android.content.Context;

/**
 * Runs a GDT splash load on the adapter's worker.
 */
public class SplashShowTask implements Runnable {
    public final SplashAdHolder holder;
    public final Context context;

    public SplashShowTask(SplashAdHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        holder.load(context);
    }
}
