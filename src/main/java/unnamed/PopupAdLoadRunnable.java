/*
 * Runnable for the full popup. It looks up the EMBEDDED entry through the AccessController
 * singleton and asks its identifier to load a feed ad into the layout, passing the service and the
 * default size.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

// Loads an ad into the full popup window's ad slot.
public class PopupAdLoadRunnable implements Runnable {
    public final FloatingWindowService service;
    public final RelativeLayout layout;

    public PopupAdLoadRunnable(FloatingWindowService service, RelativeLayout layout) {
        this.service = service;
        this.layout = layout;
    }

    @Override
    public void run() {
        AccessController controller = AccessController.InstanceHolder.INSTANCE;
        controller.identifier.loadFeedAd(controller.lookup(ActionInfo.EMBEDDED), service, layout, Action.SplashSize.DEFAULT);
    }
}
