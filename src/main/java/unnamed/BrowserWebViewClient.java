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
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        super.shouldOverrideUrlLoading(webView, str);
        if (str == null) {
            return false;
        }
        try {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                webView.getContext().startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(str)));
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
        webView.loadUrl(str);
        return true;
    }
}
