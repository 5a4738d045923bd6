/*
 * Intercepts link loads in StarTeacherFragment's web view. Every non-empty URL goes to
 * openTeacherDetail, and returning true stops the web view from loading it itself. Null or empty
 * URLs fall back to the default handling.
 */
package com.obdera.accmobile.home.feeds;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    final StarTeacherFragment owner;

    UrlOverrideClient(StarTeacherFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            owner.openTeacherDetail(view, url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
