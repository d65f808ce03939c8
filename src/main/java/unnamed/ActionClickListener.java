/*
 * Handles a click by having the owning DialogHost show a dialog built from fixed resources, its
 * string h4, and a size AppUtils.dpToPx computes from 350.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class ActionClickListener implements View.OnClickListener {
    public final DialogHost owner;

    public ActionClickListener(DialogHost host) {
        owner = host;
    }

    @Override
    public void onClick(View view) {
        owner.showDialog(R.string.h1, owner.getString(R.string.h4), R.drawable.h8, AppUtils.dpToPx(owner.context, 350.0f));
    }
}
