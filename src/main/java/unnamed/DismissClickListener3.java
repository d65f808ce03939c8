/*
 * Click handler that dismisses an AdDialog and then, if the dialog still holds an activity, has
 * the dialog start a new-task activity from it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final AdDialog dialog;

    public DismissClickListener3(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Activity activity = dialog.activity;
        if (activity != null) {
            dialog.startNewTaskActivity(activity);
        }
    }
}
