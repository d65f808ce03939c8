/*
 * Click listener that passes a string built by StringDecoder, together with the activity of its
 * PageFragment, to AppUtils.openInBrowser when the view is tapped.
 */
package unnamed;

import android.view.View;

public class ActivityClickListener2 implements View.OnClickListener {
    public final PageFragment fragment;

    public ActivityClickListener2(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openInBrowser(this.fragment.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
