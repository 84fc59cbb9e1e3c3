/*
 * Exposes closeWebView to page script in a WebView; the call opens ZENVETECAddPoint with
 * CLEAR_TOP, using the context given to the constructor.
 */
package com.zenvetec.sara777news;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {

        private WebView webView;
        Context context;

        public JavaScriptInterface(WebView webView, Context context) {
            this.webView = webView;
        this.context = context;
        }

        @JavascriptInterface
        public void closeWebView() {
            // JavaScript interface calls arrive off the UI thread, so the work is posted to the
            // view's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ZENVETECAddPoint.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }
