/*
 * Click listener for a popup in the main activity: a tap shows the helper dialog for that
 * activity, then dismisses the popup passed in at construction.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

public class PopupCloseListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PopupWindow popup;

    public PopupCloseListener(MainActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showDialog(activity);
        this.popup.dismiss();
    }
}
