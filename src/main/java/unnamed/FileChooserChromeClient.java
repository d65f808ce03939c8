package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;

public class FileChooserChromeClient extends WebChromeClient {

    public final WebBrowserActivity activity;

    public FileChooserChromeClient(WebBrowserActivity paramWebBrowserActivity) {
        this.activity = paramWebBrowserActivity;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        WebBrowserActivity webBrowserActivity = this.activity;
        webBrowserActivity.filePathCallback = valueCallback;
        webBrowserActivity.openFileChooser();
        return true;
    }
}
