/*
 * On click, opens a web address in the browser through the fragment's activity, with a string
 * resource as the third argument; the address is built at run time by StringDecoder.decode from
 * two byte arrays.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class InfoClickListener2 implements View.OnClickListener {
    public final PageFragment fragment;

    public InfoClickListener2(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openWebBrowser(this.fragment.getActivity(), StringDecoder.decode(new byte[]{-117, -110, -105, -106, -39, -55, -52, -111, -108, -111, -51, -116, -118, -120, -119, -113, -115, -127, -128, -114, -122, -56, -105, -119, -109, -55, -127, -118, -122, -82, -122, -121, -121, -107, -122, -110, -85, -125, -113, -106, -122, -108, -52, -97, -118, -120, -112, -113, -52, -107, -121, -115, -81, -113, -112, -110, -51, -114, -105, -117, -113}, new byte[]{-29, -26}), this.fragment.getString(R.string.gy));
    }
}
