/*
 * Runs a LoadManager load for the given request, then calls AsyncUtils.saveSampled with this
 * class's name and the application context.
 */
package unnamed;

import android.content.Context;

public class LoadRunnable implements Runnable {
    public final LoadManager loader;
    public final AdRequest config;
    public final Context context;

    public LoadRunnable(LoadManager loader, AdRequest config, Context context) {
        this.loader = loader;
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        this.loader.load(this.config);
        // Reached only if load returns normally, so a throwing load skips this call.
        AsyncUtils.saveSampled(LoadRunnable.class.getName(), this.context.getApplicationContext());
    }
}
