/*
 * Mirrors the web page's load progress onto the loading activity's progress bar, capped at 90.
 */
package com.obdera.accmobile.app.ui;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView chrome client.
 * 说明：
 * 更新加载进度，最多显示到90.
 */
class LivingWebChromeClient extends WebChromeClient {

    final LivingLoadActivity activity;

    LivingWebChromeClient(LivingLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        // Any value of 90 or above shows as 90, so 95 shows 90. LoadingHandler sets 100 only when
        // entering the live stream.
        if (progress < 90) {
            activity.progressBar.setProgress(progress);
        } else {
            activity.progressBar.setProgress(90);
        }
    }
}
