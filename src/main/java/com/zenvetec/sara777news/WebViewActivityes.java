/*
 * Opens the add-money page inside a WebView, building its query from the "amount" and "username"
 * extras, and exposes a bridge object to the page under the name "Android".
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The add-money page for the amount and user; its closeWebView() returns to Add Points.
 */
public class WebViewActivityes extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_activityes);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Page scripts reach this JavaScriptInterface as window.Android, and it is given both the
        // WebView and this activity.
        webView.addJavascriptInterface(new JavaScriptInterface(webView, this), "Android");
        // Values are concatenated as given: amount "500" and username "abc" give
        // "<base>?amount=500&username=abc".
        webView.loadUrl(new NativeHelper().getAddMoneyUrl() + "?amount=" + getIntent().getStringExtra("amount")
                + "&username=" + getIntent().getStringExtra("username"));
    }
}
