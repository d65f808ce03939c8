/*
 * On click, opens a web browser from the fragment's activity, passing a string produced by
 * StringDecoder.decode and the text of string resource b4.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class FeedbackClickListener implements View.OnClickListener {

    public final PageFragment fragment;

    public FeedbackClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openWebBrowser(fragment.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), fragment.getString(R.string.b4));
    }
}
