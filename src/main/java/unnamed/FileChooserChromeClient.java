/*
 * WebView chrome client that sends a page's file-picker request to the browser activity. It stores
 * the page's callback on the activity, then asks the activity to open its chooser, which answers
 * through that callback.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;

public class FileChooserChromeClient extends WebChromeClient {

    public final WebBrowserActivity activity;

    public FileChooserChromeClient(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webview, int newProgress) {
        super.onProgressChanged(webview, newProgress);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Stored before openFileChooser so the activity already has the callback when it delivers
        // the chosen file URIs.
        this.activity.filePathCallback = valueCallback;
        this.activity.openFileChooser();
        // Returning true tells WebView the request is handled and the stored callback will be
        // answered.
        return true;
    }
}
