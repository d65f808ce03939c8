/*
 * Packages one SplashAdHolder.showSplash call as a Runnable so it can be posted and run later.
 */
package unnamed;

import android.app.Activity;

public class ActivityTask implements Runnable {
    public final SplashAdHolder owner;
    public final Activity activity;

    public ActivityTask(SplashAdHolder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uses the holder and Activity captured when the task was built.
        SplashAdHolder.showSplash(this.owner, this.activity);
    }
}
