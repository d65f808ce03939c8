/*
 * Wraps a pending LoadManager.Helper task with its Activity so the pair can be posted as a
 * Runnable; run passes both to the static LoadManager.Helper.start.
 */
package unnamed;

import android.app.Activity;

public class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final LoadManager.Helper pendingTask;

    public ActivityRunnable(LoadManager.Helper helper, Activity activity){
        pendingTask = helper;
        this.activity = activity;
    }

    @Override
    public void run(){
        LoadManager.Helper.start(pendingTask, activity);
    }
}
