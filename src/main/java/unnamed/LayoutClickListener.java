/*
 * Click listener holding the service and one card layout; any click on the view it is set on asks
 * the service to fade that layout out.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

// A tap beside the wide popup's card hides the card.
public class LayoutClickListener implements View.OnClickListener {
    public final FloatingWindowService service;
    public final RelativeLayout layout;

    public LayoutClickListener(FloatingWindowService service, RelativeLayout layout) {
        this.service = service;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The same fade as LayoutFadeOutTask, started here by a tap instead of a scheduled run.
        service.fadeOutView(layout);
    }
}
