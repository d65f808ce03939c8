/*
 * Runnable holding the FloatingWindowService; when run it starts the service's fade-out of the
 * floating view, and whoever schedules it decides the delay.
 */
package unnamed;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

// Hides the full popup window when its display time is up.
public class DismissRunnable implements Runnable {
    public final FloatingWindowService service;

    public DismissRunnable(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fadeOutFloatingView();
    }
}
