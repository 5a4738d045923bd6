/*
 * Chrome client for the coupon screen that copies page loading progress into the activity's
 * progress bar and the page title into its title bar. Both callbacks return early when the target
 * view is null.
 */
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
    public void onProgressChanged(WebView webview, int newProgress) {
        if (activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        // The bar stays visible until progress reaches exactly 100.
        activity.progressBar.setVisibility(newProgress != 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        if (activity.titleBar == null) {
            return;
        }
        // Titles longer than 16 characters show their first 16 followed by "..."; for example, a
        // 20-character title loses its last 4. A null or empty title falls back to the fixed
        // coupon title.
        if (s != null && s.length() > 16) {
            activity.titleBar.getTitle_text().setText(s.subSequence(0, 16) + "...");
        } else if (!TextUtils.isEmpty(s)) {
            activity.titleBar.getTitle_text().setText(s);
        } else {
            activity.titleBar.getTitle_text().setText("我的优惠卷");
        }
    }
}
