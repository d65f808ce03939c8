/*
 * Closes the update dialog when its cancel view is clicked, with no other effect.
 */
package unnamed;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
