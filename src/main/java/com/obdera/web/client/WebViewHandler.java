package com.obdera.web.client;

import android.app.Activity;
import android.view.View;

import com.obdera.web.js.WebEventListener;
import com.tencent.smtt.sdk.WebView;

/**
 * Web view client of the plain web screen (X5WebActivity): the screen's event listener decides
 * about each link, and a failed page calls the retry listener.
 */
public class WebViewHandler extends BaseWebViewClient {

    /** A page failed to load; the screen decides what to do (retry, close). */
    public interface RetryListener {
        void onRetry();
    }

    private RetryListener retryListener;
    private WebEventListener eventListener;

    public WebViewHandler(Activity activity, View loadingView) {
        super(activity, loadingView);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setEventListener(WebEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (eventListener != null) {
            return eventListener.onUrlLoading(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageError() {
        super.onPageError();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
