package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

// The menu's help item: the Help tab.
public class PopupHelpClickListener implements View.OnClickListener {
    /**
     * Keeps the activity and the menu's popup window, so the click can close one and act on the
     * other.
     */
    public final MainActivity activity;
    public final PopupWindow popupWindow;

    public PopupHelpClickListener(MainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The menu closes first, so it is gone before the Help tab is shown.
        popupWindow.dismiss();
        activity.showHelpTab();
    }
}
