package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class CouponWebChromeClient extends WebChromeClient {
    final CouponActivity activity;

    CouponWebChromeClient(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(i);
        }
        if (activity.progressBar != null && i != 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (activity.progressBar == null) {
            return;
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        if (activity.titleBar == null) {
            return;
        }
        if (s != null && s.length() > 16) {
            activity.titleBar.getTitle_text().setText(s.subSequence(0, 16) + "...");
        } else if (!TextUtils.isEmpty(s)) {
            activity.titleBar.getTitle_text().setText(s);
        } else {
            activity.titleBar.getTitle_text().setText("我的优惠卷");
        }
    }
}
