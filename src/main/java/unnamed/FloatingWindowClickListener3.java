/*
 * On click, opens the splash activity from the floating window service, keeping visibleFlag false
 * for one second, then setting it back to true and fading the floating view out.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class FloatingWindowClickListener3 implements View.OnClickListener {
    public final FloatingWindowService service;

    public FloatingWindowClickListener3(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        this.service.visibleFlag.set(false);
        Intent intent = new Intent(this.service, SplashScreenActivity.class);
        // A service has no activity task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.service.startActivity(intent);
        this.service.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.visibleFlag.set(true);
                service.fadeOutFloatingView();
            }
        }, 1000L);
    }
}
