package com.obdera.web.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.obdera.web.bridge.UrlInterceptor;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view client of the X5 screens: shows the loading view while a page loads, lets the screen's
 * {@link UrlInterceptor} take links, and reports a loaded or failed page through
 * {@link #onPageLoaded()} and {@link #onPageError()}. A page may ask to go back by loading a
 * "back" address, which goes to the back action listener.
 */
public class BaseWebViewClient extends WebViewClient {

    /** The page asked to go back (or close). Listeners implement one of the two names. */
    public interface BackActionListener {
        default void onBack() {
            onBackAction();
        }

        default void onBackAction() {
        }
    }

    protected final Activity activity;
    protected final View loadingView;
    private UrlInterceptor urlInterceptor;
    private BackActionListener backActionListener;
    /** Told when a page has finished loading. */
    private WebCallBack webCallBack;
    private boolean pageFailed;

    public BaseWebViewClient(Activity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    public void setBackActionListener(BackActionListener listener) {
        this.backActionListener = listener;
    }

    /** The listener for a page's request to go back, under the name some screens use. */
    public void setRefreshCallback(BackActionListener listener) {
        setBackActionListener(listener);
    }

    public void setWebCallBack(WebCallBack callBack) {
        this.webCallBack = callBack;
    }

    public void setCallBack(WebCallBack callBack) {
        setWebCallBack(callBack);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url != null && backActionListener != null && isBackUrl(url)) {
            backActionListener.onBack();
            return true;
        }
        if (urlInterceptor != null) {
            return urlInterceptor.shouldOverrideUrl(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /** An address such as "app://back" or "...#back" with which a page asks to go back. */
    protected boolean isBackUrl(String url) {
        String lower = url.toLowerCase();
        return lower.endsWith("://back") || lower.endsWith("#back");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        pageFailed = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!pageFailed) {
            onPageLoaded();
        }
        if (webCallBack != null) {
            webCallBack.onFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        pageFailed = true;
        onPageError();
    }

    /** The page loaded without error. */
    public void onPageLoaded() {
    }

    /** The page failed to load; the loading view is hidden. */
    public void onPageError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
