/*
 * Runs ad initialization for the stored request as a task, then records a sampled entry under this
 * class's name. Both calls take the application context rather than the captured one.
 */
package unnamed;

import android.content.Context;

public class AdInitRunnable implements Runnable {

    public final AdInitializer initializer;
    public final Context context;
    public final AdRequest request;

    @Override
    public void run() {
        initializer.init(context.getApplicationContext(), request);
        AsyncUtils.saveSampled(AdInitRunnable.class.getName(), context.getApplicationContext());
    }

    /**
     * The captured context may be an activity; only its application context is used in run.
     */
    public AdInitRunnable(AdInitializer initializer, Context context, AdRequest request) {
        this.initializer = initializer;
        this.context = context;
        this.request = request;
    }
}
