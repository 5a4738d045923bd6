/*
 * Drives the live loading page. Each finished page load schedules message 1002 for LoadingHandler
 * two seconds later, and each in-app link load can copy the URL's cookie string into
 * Global.JSESSIONID.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.webcast.consts.Global;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebView client.
 * 说明：
 * 页面加载完成后延时发送消息，并保存指定域名的cookie.
 */
class LivingWebViewClient extends WebViewClient {

    final LivingLoadActivity activity;

    LivingWebViewClient(LivingLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Every finished load queues another message, so redirects can deliver 1002 more than
        // once.
        activity.handler.sendEmptyMessageDelayed(1002, 2000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        CookieManager cookieManager = CookieManager
                .getInstance();
        String cookieString = cookieManager.getCookie(url);
        // Only URLs containing this host fragment overwrite the shared value, using whatever
        // cookie string was read, which may be null.
        if (url.indexOf("m.livehost.example") != -1) {
            Global.JSESSIONID = cookieString;
        }
        // Returning true tells the web view that the loadUrl call above already handled the load.
        return true;
    }
}
