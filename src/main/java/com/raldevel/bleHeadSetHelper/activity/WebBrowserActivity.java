/*
 * Shows a web page in a WebView, using the URL and optional title passed as intent extras, and
 * finishes at once when the URL is empty. BrowserWebViewClient and FileChooserChromeClient receive
 * this activity. openFileChooser starts a picker, and onActivityResult passes the picked URI or
 * URIs back through whichever file callback is set.
 */
package com.raldevel.bleHeadSetHelper.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.bleHeadSetHelper.R;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BrowserWebViewClient;
import unnamed.FileChooserChromeClient;
import unnamed.FinishClickListener;
import unnamed.IdleTimeoutActivity;
import unnamed.StringDecoder;

public class WebBrowserActivity extends IdleTimeoutActivity {

    /**
     * Intent extra names for the start URL and the title that replaces the default R.string.ch
     * title.
     */
    public static final String urlExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String titleExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ImageButton backButton;

    public ImageButton closeButton;

    public WebView webView;

    public TextView titleText;

    /**
     * Single-URI upload callback, used only when filePathCallback is null.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * Multi-URI file callback; onActivityResult takes it first and clears it after use.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Request code shared by openFileChooser and onActivityResult to recognise the picker's
     * result.
     */
    public int fileChooserRequestCode = 1001;

    public final void openFileChooser() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));

        startActivityForResult(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})), fileChooserRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode) {
            Uri result;

            // When neither callback is waiting, the result is ignored.
            if (null == uploadMessage && null == filePathCallback) return;

            // A cancelled pick or a missing intent gives null, which is still passed to the
            // waiting callback.
            if (data == null || resultCode != Activity.RESULT_OK) {
                result = null;
            } else {
                result = data.getData();
            }

            if (null != filePathCallback) {
                if (requestCode == fileChooserRequestCode && null != filePathCallback) {
                    Uri[] results = null;

                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // A multi-select result fills one slot per ClipData item. For example,
                            // two picked files give a two-element array.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // A non-null data string replaces any ClipData array with a
                            // single-element array.
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    filePathCallback.onReceiveValue(results);
                    // Clearing the callback keeps a later result from going to a callback that has
                    // already been answered.
                    filePathCallback = null;
                }
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);
        backButton = findViewById(R.id.at);
        closeButton = findViewById(R.id.cm);
        titleText = findViewById(R.id.a26);
        titleText.setText(R.string.ch);
        webView = findViewById(R.id.a3l);

        backButton.setOnClickListener(new BackClickListener(this));
        // The close button stays hidden, but it still finishes the activity if it is made visible.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(new FinishClickListener(this));

        Intent intent = getIntent();
        String startUrl = intent.getStringExtra(urlExtraKey);
        String title = intent.getStringExtra(titleExtraKey);
        if (TextUtils.isEmpty(startUrl)) {
            finish();
        } else {
            // JavaScript and DOM storage are enabled only on the path where a URL is actually
            // loaded.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            webView.setWebViewClient(new BrowserWebViewClient(this));
            webView.setWebChromeClient(new FileChooserChromeClient(this));
            webView.loadUrl(startUrl);
        }
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The analytics agent's resume call is made before super.onResume.
        MobclickAgent.onResume(this);
        super.onResume();
    }

}
