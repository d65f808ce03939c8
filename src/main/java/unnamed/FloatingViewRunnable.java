/*
 * Runnable that holds a floating window service and a view, and when run asks that service to fade
 * the view out.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class FloatingViewRunnable implements Runnable {
    public final View view;
    public final FloatingWindowService service;

    public FloatingViewRunnable(FloatingWindowService service, View view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void run() {
        service.fadeOutView(view);
    }
}
