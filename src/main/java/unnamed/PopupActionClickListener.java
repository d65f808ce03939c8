/*
 * Closes the popup, then starts a rewarded ad in the main activity's ad container through the
 * shared AccessController instance.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.raldevel.bleHeadSetHelper.activity.MainActivity;

public class PopupActionClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final PopupWindow popupWindow;

    public PopupActionClickListener(MainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Any exception from dismissing or loading is printed and swallowed, so a failure leaves
        // the tap without effect instead of crashing.
        try {
            popupWindow.dismiss();
            AccessController.InstanceHolder.INSTANCE.identifier.loadRewardAd(activity, ActionInfo.DEFAULT, activity.adContainer, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
