/*
 * Click listener that asks the floating window service to fade out its floating view when the
 * bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class FloatingWindowCloseListener implements View.OnClickListener {
    public final FloatingWindowService service;

    public FloatingWindowCloseListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        this.service.fadeOutFloatingView();
    }
}
