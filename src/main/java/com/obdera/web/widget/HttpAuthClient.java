/*
 * Web view client that answers HTTP authentication challenges only from credentials the web view
 * already has stored, without prompting.
 */
package com.obdera.web.widget;

import android.app.Activity;
import android.view.View;

import com.obdera.web.client.BaseWebViewClient;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;

class HttpAuthClient extends BaseWebViewClient {
    final X5WebView x5WebView;

    HttpAuthClient(X5WebView x5WebView, Activity activity, View parentView) {
        super(activity, parentView);
        this.x5WebView = x5WebView;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        // Stored credentials are looked up by host (s) and realm (s1) only when the handler allows
        // it; otherwise the array stays null.
        String[] credentials = httpAuthHandler.useHttpAuthUsernamePassword()
                ? webView.getHttpAuthUsernamePassword(s, s1) : null;
        // Anything but a two-element username and password array, including no stored entry,
        // cancels the request.
        if (credentials != null && credentials.length == 2) {
            httpAuthHandler.proceed(credentials[0], credentials[1]);
        } else {
            httpAuthHandler.cancel();
        }
    }
}
