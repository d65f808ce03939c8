package unnamed;

import android.content.Context;
import android.view.View;

public class ActivityLaunchClickListener implements View.OnClickListener {

    public final SettingsFragment2 fragment;

    public ActivityLaunchClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openAppStore((Context) fragment.getActivity());
    }
}
