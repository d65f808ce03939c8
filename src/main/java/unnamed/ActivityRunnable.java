package unnamed;

import android.app.Activity;

public class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final LoadManager.Helper pendingTask;

    public ActivityRunnable(LoadManager.Helper taskhelper, Activity activity0){
        pendingTask = taskhelper;
        activity = activity0;
    }

    @Override
    public void run(){
        LoadManager.Helper.start(pendingTask, activity);
    }
}
