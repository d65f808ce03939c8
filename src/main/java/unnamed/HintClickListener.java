/*
 * Shows a dialog through DialogHost.show, passing one string resource id and the owner's text for
 * another.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class HintClickListener implements View.OnClickListener{

    public final DialogHost owner;

    public HintClickListener(DialogHost dialogHost) {

        owner = dialogHost;
    }

    public void onClick(View v) {

        DialogHost.show(owner, R.string.e2, owner.getString(R.string.dz));
    }
}
