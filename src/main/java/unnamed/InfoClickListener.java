/*
 * Shows the owner's info dialog with a title, a message and an image, sized to 350 dp converted to
 * pixels for the owner's context.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.R;

public class InfoClickListener implements View.OnClickListener {
    public final DialogHost owner;

    public InfoClickListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialog(R.string.ea, owner.getString(R.string.ed), R.drawable.h_, AppUtils.dpToPx(owner.context, 350.0F));
    }
}
