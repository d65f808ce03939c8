/*
 * Closes the ad dialog on click, first passing the dialog's activity to DialogHelper.onClose and
 * then dismissing the dialog.
 */
package unnamed;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final AdDialog dialog;
    public DismissClickListener2(AdDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        DialogHelper.onClose(dialog.activity);
        dialog.dismiss();
    }
}
