/*
 * On any click, asks AppUtils to show the update dialog for the fragment's current activity,
 * passing true.
 */
package unnamed;

import android.view.View;

public class ActivityClickListener implements View.OnClickListener {
    public final PageFragment fragment;

    public ActivityClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showUpdateDialog(fragment.getActivity(), true);
    }
}
