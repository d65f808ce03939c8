/*
 * On click, opens a dialog on the host with the resource id R.string.dx and the resolved text of
 * R.string.dy.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class ShowHintClickListener implements View.OnClickListener {

    public final DialogHost fragment;

    public ShowHintClickListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogHost.show(fragment, R.string.dx, fragment.getString(R.string.dy));
    }
}
