package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

// A tap on the simple popup opens the app, then hides the popup.
public class ViewClickListener implements View.OnClickListener {
    public final FloatingWindowService service;
    public final View view;

    public ViewClickListener(FloatingWindowService service, View view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        service.visibleFlag.set(false);
        Intent intent = new Intent(service, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.handler.postDelayed(new FloatingViewRunnable(service, view), 1000L);
    }
}
