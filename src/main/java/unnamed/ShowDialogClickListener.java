/*
 * On any click, calls DialogHost.showDialog with the host, one string resource id, the text of
 * another string resource and a drawable id.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class ShowDialogClickListener implements View.OnClickListener {
    public final DialogHost owner;

    public ShowDialogClickListener(DialogHost host) {
        owner = host;
    }

    @Override
    public void onClick(View view) {
        DialogHost.showDialog(
                owner, R.string.cg, owner.getString(R.string.cf), R.drawable.h9);
    }
}
