/*
 * Only dismisses the dialog, so no retry or other screen is opened from here.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

// The no-network dialog's cancel button: stay on the main screen.
public class CancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
