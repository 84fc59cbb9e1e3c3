/*
 * Loads the "chat_url" extra into a WebView; the plain WebViewClient keeps followed links inside
 * this view instead of handing them to a browser.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the chat page given as the "chat_url" extra, with JavaScript on.
 */
public class WebChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_chat);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("chat_url"));
    }
}
