/*
 * Click listener that shows a toast made of a string resource followed by the app's version name.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class VersionInfoClickListener implements View.OnClickListener {
    public final PageFragment fragment;

    public VersionInfoClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String versionString = "";
        try {
            // Looks up this app's own package through the fragment's activity, and flags 0 asks
            // for no extra package details.
            PackageInfo packageInfo = fragment.getActivity().getApplicationContext().getPackageManager().getPackageInfo(fragment.getActivity().getPackageName(), 0);
            versionString = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String text = fragment.getString(R.string.gz) + versionString;
        AppUtils.showToastText(fragment.getActivity(), text);
    }
}
