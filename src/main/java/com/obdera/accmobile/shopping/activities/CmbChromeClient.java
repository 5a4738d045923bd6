/*
 * Forwards page-load progress to CmbWebActivity.updateProgress, passing true for every value under
 * 100 and false once it reaches 100. At 100, and only while isLoaded is still false, the page
 * title also becomes the activity title.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CmbChromeClient extends WebChromeClient {
    final CmbWebActivity activity;

    CmbChromeClient(CmbWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            activity.updateProgress(false, newProgress);
            if (!activity.isLoaded) {
                activity.setTitleText(webView.getTitle());
            }
        } else {
            activity.updateProgress(true, newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
