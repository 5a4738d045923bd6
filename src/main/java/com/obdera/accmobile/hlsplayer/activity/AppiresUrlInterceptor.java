/*
 * Intercepts URLs in the teacher appires page. A URL containing "submitsuccess" closes the
 * activity, any other URL is loaded into the same WebView, and false is returned either way.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.web.bridge.UrlInterceptor;
import com.tencent.smtt.sdk.WebView;

class AppiresUrlInterceptor implements UrlInterceptor {
    final TeacherAppiresActivity activity;

    AppiresUrlInterceptor(TeacherAppiresActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        if (url.contains("submitsuccess")) {
            activity.finish();
        } else {
            webView.loadUrl(url);
        }
        return false;
    }
}
