/*
 * Click listener that dismisses the dialog it holds each time the bound view is clicked; the
 * fragment argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Fragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
