package unnamed;

import android.app.Activity;

public class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final LoadState.PendingTask pendingTask;

    public ActivityRunnable(LoadState.PendingTask taskhelper, Activity activity0){
        pendingTask = taskhelper;
        activity = activity0;
    }

    @Override
    public void run(){
        LoadState.PendingTask.execute(pendingTask, activity);
    }
}
