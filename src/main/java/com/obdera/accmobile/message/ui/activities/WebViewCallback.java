package com.obdera.accmobile.message.ui.activities;

import android.text.TextUtils;

import com.obdera.web.client.WebCallBack;

/**
 * When an article page of the service account has loaded: a message without a title takes the
 * page's title as the screen's title.
 */
class WebViewCallback implements WebCallBack {
    final ServiceWebActivity activity;

    WebViewCallback(ServiceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String url) {
        if (activity.snMessage != null && TextUtils.isEmpty(activity.snMessage.getTitle())
                && activity.webView != null && activity.webView.webView.getTitle() != null) {
            activity.setTitle(activity.webView.webView.getTitle());
        }
    }
}
