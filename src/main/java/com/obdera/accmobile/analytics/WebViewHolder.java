package com.obdera.accmobile.analytics;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * Keeps the one web view the app shares between its pages, so it is created once (on first use)
 * and pages can reload it.
 */
public class WebViewHolder {

    private WebView webView;

    /** The shared web view, or null while none has been created. */
    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** The shared web view, created on the application context when there is none yet. */
    public WebView obtain(Context context) {
        if (webView == null) {
            webView = new WebView(context.getApplicationContext());
        }
        return webView;
    }

    /** Destroys the shared web view; the next {@link #obtain(Context)} makes a new one. */
    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
