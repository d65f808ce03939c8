/*
 * On click, asks the AccessController singleton's identifier to load a rewarded ad for the DEFAULT
 * entry in the fragment's activity, passing null for both remaining arguments.
 */
package unnamed;

import android.view.View;

// About page: support the app by watching a rewarded video.
public class RestrictedItemClickListener2 implements View.OnClickListener {
    public final PageFragment fragment;

    public RestrictedItemClickListener2(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessController.InstanceHolder.INSTANCE.identifier.loadRewardAd(fragment.getActivity(), ActionInfo.DEFAULT,
                null, null);
    }
}
