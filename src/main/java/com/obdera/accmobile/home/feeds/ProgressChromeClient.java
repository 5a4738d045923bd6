/*
 * Tracks page progress for StarTeacherFragment's web view. At 100 it makes the web view visible
 * and calls toggleLoad(false). Any lower value calls toggleLoad(true) and sets the web view to
 * GONE.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ProgressChromeClient extends WebChromeClient {
    final StarTeacherFragment owner;

    ProgressChromeClient(StarTeacherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            owner.webView.setVisibility(View.VISIBLE);
            owner.toggleLoad(false);
        } else {
            owner.toggleLoad(true);
            owner.webView.setVisibility(View.GONE);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
