/*
 * Drives the forum page's progress bar from WebView load progress: the bar shows while loading and
 * hides at 100.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ForumProgressClient extends WebChromeClient {
    final ForumActivity activity;

    ForumProgressClient(ForumActivity forumActivity) {
        this.activity = forumActivity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        // Only exactly 100 hides the bar, and any lower value, such as 0 when a new load starts,
        // shows it again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
