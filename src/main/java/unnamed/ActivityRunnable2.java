/*
 * Runnable that holds a LoadManager.Helper and an Activity and, when run, passes both to the
 * static LoadManager.Helper.start, so the call can be posted to another thread or queue.
 */
package unnamed;

import android.app.Activity;

public class ActivityRunnable2
    implements Runnable
{
    public final LoadManager.Helper helper;
    public final Activity activity;

    public ActivityRunnable2(LoadManager.Helper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadManager.Helper.start(helper, activity);
    }
}
