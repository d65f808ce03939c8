/*
 * Click listener that closes the WebBrowserActivity it was built with by calling finish, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;

public class FinishClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public FinishClickListener(WebBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
