/*
 * Reveals the ad once its page has loaded and starts the skip countdown, while navigations stay
 * inside the web view.
 */
package com.obdera.accmobile.app.splash;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.obdera.framework.log.Logger;

class AdWebViewClient extends WebViewClient {
    final AdvertiseLayout layout;

    AdWebViewClient(AdvertiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.debug("onPageFinished", "=onPageFinished=>");
        webView.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(webView, url);
        this.layout.webView.setVisibility(View.VISIBLE);
        this.layout.adOverlay.setVisibility(View.VISIBLE);
        this.layout.skipButton.setVisibility(View.VISIBLE);
        // onPageFinished can fire more than once for one load, so pageLoaded limits the countdown
        // start to the first call and no extra message 11 gets posted.
        if (!this.layout.pageLoaded) {
            --this.layout.countdown;
            this.layout.countdownTimer.sendMessageDelayed(11, 1000L);
            this.layout.pageLoaded = true;
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return false;
    }
}
