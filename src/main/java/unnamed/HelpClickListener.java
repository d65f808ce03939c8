/*
 * Click handler that opens a dialog on its owner through DialogHost.showDialog, passing two fixed
 * string resources and a drawable.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class HelpClickListener implements View.OnClickListener {

    public final DialogHost owner;

    public HelpClickListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogHost.showDialog(owner, R.string.h2, owner.getString(R.string.h5), R.drawable.hf);
    }
}
