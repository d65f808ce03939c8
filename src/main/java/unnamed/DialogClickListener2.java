/*
 * On click, asks the DialogHost to show a dialog built from fixed string and drawable resources,
 * passing 350 dp converted to pixels for the host's context.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class DialogClickListener2 implements View.OnClickListener {
    public final DialogHost owner;

    public DialogClickListener2(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showDialog(R.string.cb, this.owner.getString(R.string.cd), R.drawable.h7, AppUtils.dpToPx(this.owner.context, 350.0f));
    }
}
