package com.obdera.accmobile.home.widget.web;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events of an in-app web page that its host screen handles: loading started and finished,
 * a page asking the user to sign in, to load a page again, to refresh what it shows of the user,
 * or handing over a code to copy.
 */
public interface WebViewListener {

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onLoginRequired(WebView view, String url);

    void loadUrl(WebView view, String url);

    void onLocalRefresh(WebView view, String uid);

    void onUrlLoading(WebView view, String code);
}
