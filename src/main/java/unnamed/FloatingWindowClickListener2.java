/*
 * On click, clears the service's visibility flag and opens SplashScreenActivity, then one second
 * later sets the flag again and fades the floating view out.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

/**
 * floating window on click listener
 */
public class FloatingWindowClickListener2 implements View.OnClickListener {

    public final FloatingWindowService service;

    public FloatingWindowClickListener2(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the activity starts and restored only by the delayed task, so for about
        // 1000 ms the flag reads false.
        service.visibleFlag.set(false);
        Intent intent = new Intent(service, SplashScreenActivity.class);
        // NEW_TASK is required when starting an activity from a Service context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        // delay
        service.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.visibleFlag.set(true);
                service.fadeOutFloatingView();
            }
        }, 1000);
    }
}
