/*
 * Holds the container activity and, on click, calls onConfirm on whichever fragment is current at
 * that moment.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.FragmentContainerActivity;

// The title bar's text button confirms the current page.
public class RightTextListener implements View.OnClickListener {
    public final FragmentContainerActivity activity;

    public RightTextListener(FragmentContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no current page, the click does nothing.
        if (activity.currentFragment != null) {
            activity.currentFragment.onConfirm();
        }
    }
}
