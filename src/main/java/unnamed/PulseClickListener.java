/*
 * Holds the list page; every tap starts a new feed-ad load for the EMBEDDED entry into
 * fragment.adContainer, using the fragment's activity and the default size.
 */
package unnamed;

import android.view.View;

// The pulsing badge on the list page loads an ad into the page's ad slot.
public class PulseClickListener implements View.OnClickListener {
    public final RecyclerFragment fragment;

    public PulseClickListener(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessController controller = AccessController.InstanceHolder.INSTANCE;
        controller.identifier.loadFeedAd(controller.lookup(ActionInfo.EMBEDDED), fragment.getActivity(),
                fragment.adContainer, Action.SplashSize.DEFAULT);
    }
}
