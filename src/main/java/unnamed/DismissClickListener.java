/*
 * Dismisses the dialog it was constructed with whenever the view it is attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(SettingsFragment settingsFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
