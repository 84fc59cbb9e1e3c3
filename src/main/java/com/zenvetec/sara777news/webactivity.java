/*
 * Opens one server chart page inside a WebView. The plain WebViewClient keeps navigation inside
 * the view instead of handing links to a browser.
 */
package com.zenvetec.sara777news;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A market's chart page from the server: the jodi chart for "gamename", the panel chart for
 * "gamenames".
 */
public class webactivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webactivity);

        String gamename = getIntent().getStringExtra("gamename");
        String type = "jodi";
        // A "gamename" extra wins; "gamenames" is read only when it is absent. Uri.encode escapes
        // spaces, so the name "A B" loads chart?gamename=A%20B&type=jodi.
        if (gamename == null) {
            gamename = getIntent().getStringExtra("gamenames");
            type = "panel";
        }
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(new NativeHelper().getBaseUrl() + "chart?gamename=" + Uri.encode(gamename) + "&type=" + type);
    }
}
