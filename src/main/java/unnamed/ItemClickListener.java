/*
 * Holds the row's view holder and its item; on click it opens item.linkUrl, titled item.title,
 * through AppUtils.openWebBrowser.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

// A row of the list page opens its link in the in-app browser.
public class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemListAdapter.Item item;

    public ItemClickListener(ItemViewHolder holder, ItemListAdapter.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the row view's context cast to Activity, so the row must be shown inside an
        // activity.
        AppUtils.openWebBrowser((Activity) holder.rootView.getContext(), item.linkUrl, item.title);
    }
}
