/*
 * Handles a tap on the floating window by clearing the service's visible flag and opening the
 * splash activity. One second later it sets the flag back and fades out the tapped layout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class FloatingWindowClickListener implements View.OnClickListener {

    public final FloatingWindowService service;
    public final View layout;

    public FloatingWindowClickListener(FloatingWindowService service, View layout) {
        this.service = service;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        service.visibleFlag.set(false);

        Intent intent = new Intent(service, SplashScreenActivity.class);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);

        service.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.visibleFlag.set(true);
                service.fadeOutView(layout);
            }
        }, 1000L);
    }
}
