/*
 * Click listener that opens a web browser at an address kept as encoded bytes, decoded on each
 * click, together with a string-resource argument taken from the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class InfoDialogClickListener implements View.OnClickListener {

    public final PageFragment fragment;

    public InfoDialogClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click does nothing; both the browser call
        // and the resource lookup need that activity.
        if (this.fragment.getActivity() != null) {
            AppUtils.openWebBrowser(this.fragment.getActivity(),
                    StringDecoder.decode(new byte[]{-41, 71, -53, 67, -123, 28, -112, 68, -56, 68, -111, 89, -42, 93, -43, 90, -47, 84,
                    -36, 91, -38, 29, -53, 92, -49, 28, -35, 95, -38, 123, -38, 82, -37, 64, -38, 71, -9, 86, -45, 67,
                    -38, 65, -112, 74, -42, 93, -52, 90, -112, 74, -42, 93, -52, 90, -111, 91, -53, 94, -45},
                    new byte[]{-65, 51}), this.fragment.getActivity().getString(R.string.h_));
        }

    }
}
