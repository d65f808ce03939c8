/*
 * Runnable form of the card fade-out. It keeps the service and the layout so the fade can be
 * posted or delayed and then run through FloatingWindowService.fadeOutView.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class LayoutFadeOutTask implements Runnable {
    public final FloatingWindowService service;
    public final RelativeLayout layout;

    public LayoutFadeOutTask(FloatingWindowService service, RelativeLayout layout) {
        this.service = service;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.service.fadeOutView(this.layout);
    }
}
