/*
 * Exposes one method that page script can call through the X5 web view. It logs the JSON text it
 * receives and passes it unchanged to the web exam activity's fetchPaperInfo.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * 客户化js接口,供js调用
 */

class HomeExamWebJsBridge extends JsBridge {
    final HomeExamWebActivity homeExamWebActivity;
    HomeExamWebJsBridge(HomeExamWebActivity homeExamWebActivity, X5WebView webView) {
        super(webView);
        this.homeExamWebActivity = homeExamWebActivity;
    }

    /**
     * The annotation is what makes this method callable from page script. The JSON string is
     * forwarded without any parsing here.
     */
    @JavascriptInterface
    public void gotoQzmnDetail(String json) {
        Logger.debug("HomeExamWebActivity", json);
        homeExamWebActivity.fetchPaperInfo(json);
    }

}
