/*
 * On click, shows a dialog through DialogHost.show using string resource c8 and the text of
 * resource ef from the owner.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

// dialog click listener
public class DialogClickListener implements View.OnClickListener {
    public final DialogHost owner;
    public DialogClickListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogHost.show(owner, R.string.c8, owner.getString(R.string.ef));
    }
}
