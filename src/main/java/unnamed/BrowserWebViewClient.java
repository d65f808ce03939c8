/*
 * WebView client that keeps navigation inside the WebView, except for URLs with one decoded
 * prefix, which are sent out as an Intent instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;

public class BrowserWebViewClient extends WebViewClient {
    public BrowserWebViewClient(WebBrowserActivity webBrowserActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        super.shouldOverrideUrlLoading(webView, url);
        // A null URL, or a failure while checking or launching the intent, returns false and
        // leaves loading to the WebView.
        if (url == null) {
            return false;
        }
        try {
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                webView.getContext().startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
        // Other URLs load into the same WebView, and returning true marks the navigation as
        // handled.
        webView.loadUrl(url);
        return true;
    }
}
