/*
 * Dismiss callback that keeps one AdDialog and acts on every way the dialog can close, not only
 * the OK button.
 */
package unnamed;

import android.content.DialogInterface;

// Frees the exit dialog's ad view when the dialog goes away.
public class DismissListener implements DialogInterface.OnDismissListener {
    public final AdDialog dialog;

    public DismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // adView may still be null here; the check keeps onDismiss from failing in that case.
        if (dialog.adView != null) {
            dialog.adView.destroy();
        }
    }
}
