/*
 * Static helpers with no state of their own: showDialog builds a new AdDialog from
 * AppUtils.jsonConfig on every call, and onClose ends whatever activity it is given.
 */
package unnamed;

import android.app.Activity;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

/**
 * The exit dialog of the main screen.
 */
public class DialogHelper {

    // The exit dialog is built each time it is shown, so there is nothing to prepare.
    public static void init(MainActivity activity) {
    }

    public static void showDialog(MainActivity activity) {
        AdDialog dialog = new AdDialog(activity, AppUtils.jsonConfig);
        // Set after construction and before show, so the activity is in place by the time the
        // dialog appears.
        dialog.activity = activity;
        dialog.show();
    }

    // Confirming the exit dialog closes the screen it was shown on.
    public static void onClose(Activity activity) {
        // A null activity is ignored instead of failing.
        if (activity != null) {
            activity.finish();
        }
    }
}
