/*
 * Menu item listener holding the activity and the menu's popup window.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

// The menu's store item: rate the app in the app store.
public class PopupItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PopupWindow popupWindow;

    public PopupItemClickListener(MainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The menu is dismissed before the store opens, so it is not still open when the user
        // comes back.
        popupWindow.dismiss();
        AppUtils.openAppStore(activity);
    }
}
