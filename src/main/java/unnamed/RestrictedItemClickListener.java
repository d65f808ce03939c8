/*
 * Builds a plain-text share intent whose text is the app name and shows it in a system chooser
 * titled from R.string.bv.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

// About page: share the app.
public class RestrictedItemClickListener implements View.OnClickListener {
    public final PageFragment fragment;

    public RestrictedItemClickListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.app_name));
        // createChooser makes the user pick a target each time instead of using a saved default.
        fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.bv)));
    }
}
