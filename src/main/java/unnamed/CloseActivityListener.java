/*
 * Click handler that closes its activity and swaps the default exit transition for the app's own
 * two animations.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.FragmentContainerActivity;

public class CloseActivityListener implements View.OnClickListener {

    public final FragmentContainerActivity activity;

    public CloseActivityListener(FragmentContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called after finish() so the system plays these animations for this exit.
        activity.overridePendingTransition(R.anim.ap, R.anim.as);
    }
}
