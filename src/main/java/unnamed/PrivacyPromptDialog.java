/*
 * Builds a privacy consent dialog without showing it; the holder of the dialog field must show it.
 * Accepting clears the pending-prompt flag, dismisses, and makes the splash activity behind the
 * listener start its pending setup by requesting permissions; declining finishes the host activity
 * and dismisses. The dialog field is assigned at the end of the constructor, and the button
 * handlers read it only on click, by which time it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

public class PrivacyPromptDialog {

    public PrivacyPromptCallback listener;
    public MessageDialog dialog;

    public PrivacyPromptDialog(final Context hostContext, PrivacyPromptCallback listener) {
        this.listener = listener;
        MessageDialog.Builder builder = new MessageDialog.Builder(hostContext);

        builder.setPositiveButton(R.string.e9, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 同意
                AppPrefs.setPrivacyPromptPending(false);
                PrivacyPromptDialog.this.dialog.dismiss();

                if (PrivacyPromptDialog.this.listener != null) {
                    // The listener must be a SplashActivityHolder or this cast throws
                    // ClassCastException; initPending is set before requestPermissionsIfNeeded
                    // runs.
                    SplashScreenActivity activity = ((SplashActivityHolder) PrivacyPromptDialog.this.listener).activity;
                    activity.initPending = true;
                    activity.requestPermissionsIfNeeded();
                }
            }
        });

        builder.setNegativeButton(R.string.ay, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish happens only when the host context is an Activity; with any other context
                // the dialog is just dismissed.
                if (hostContext instanceof Activity)
                    ((Activity) hostContext).finish();
                PrivacyPromptDialog.this.dialog.dismiss();

                if (PrivacyPromptDialog.this.listener != null) {
                    SplashActivityHolder callback = (SplashActivityHolder) PrivacyPromptDialog.this.listener;
                }
            }
        });

        // The casts require the message resource to carry styling, so getText returns a
        // SpannedString, and the title resource to be plain, so it returns a String.
        builder.message = (SpannedString) builder.context.getText(R.string.fk);
        builder.title = (String) builder.context.getText(R.string.ha);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public interface PrivacyPromptCallback {}
}
