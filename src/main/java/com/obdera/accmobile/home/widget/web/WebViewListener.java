package com.obdera.accmobile.home.widget.web;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events of an in-app web page that its host screen handles: loading started and finished,
 * and a page asking the user to sign in.
 */
public interface WebViewListener {

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onLoginRequired(WebView view, String url);
}
