/*
 * Click listener for one choice in a popup-style dialog; its index selects the style and support
 * flag from shared parallel arrays, which must be longer than the index.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DialogChoiceClickListener implements View.OnClickListener {
    public final boolean[] needSupport;
    public final Dialog dialog;
    public final int index;
    public final HeadsetSettingsFragment owner;
    public final int[] styles;

    public DialogChoiceClickListener(HeadsetSettingsFragment owner, Dialog dialog, boolean[] needSupport, int index, int[] styles) {
        this.owner = owner;
        this.dialog = dialog;
        this.needSupport = needSupport;
        this.index = index;
        this.styles = styles;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before acting, so a confirmation from confirmPopupStyle does not
        // appear over it.
        this.dialog.dismiss();
        if (this.needSupport[this.index]) {
            HeadsetSettingsFragment.confirmPopupStyle(this.owner, this.styles[this.index]);
        } else {
            this.owner.applyPopupStyle(this.styles[this.index]);
        }
    }
}
