/*
 * Reads the activity's webView at click time, so it acts on whatever page the view holds then.
 */
package unnamed;

import android.view.View;

import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;

// Back goes back in the page history, and closes the browser at its first page.
public class BackClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public BackClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked on every click. Example: after following two links, two clicks go back and a
        // third finishes the activity.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
