/*
 * Opens the app store from the activity that hosts the given fragment whenever the listened view
 * is tapped.
 */
package unnamed;

import android.view.View;

public class ActivityLaunchClickListener implements View.OnClickListener {

    public final PageFragment fragment;

    public ActivityLaunchClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openAppStore(fragment.getActivity());
    }
}
