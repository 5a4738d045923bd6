/*
 * Controls navigation inside the account web page. After each load it compares the page path with
 * the activity's home URL and clears history on a match. Every link request is either turned into
 * an activity launch or loaded into the same WebView.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;

import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URL;

/**
 * WebViewClient：URL 跳转处理（页面加载完成清空历史、URL 拦截跳转等）
 */
class AccountWebViewClient extends WebViewClient {
    final AccountWebActivity activity;

    AccountWebViewClient(AccountWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            // Parsing either URL can throw on a malformed address. The exception is caught, so a
            // bad address only skips the history clear and does not stop the page.
            URL commonUrl = new URL(url);
            URL homeUrl   = new URL(activity.webUrl());
            // Only the paths are compared, so the home page reached with a different query still
            // clears history. The back stack then starts at the home page.
            if (homeUrl.getPath().equals(commonUrl.getPath())) {
                webView.clearHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if ("http://points-mall.example/".equals(url)) {
            Intent intent = new Intent(activity, StoreActivity.class);
            intent.putExtra("bannerUrl", "www.duiba.com.cn");
            activity.startActivity(intent);
        } else if (StringUtils.isNotEmpty(url)
                && url.contains(ConfigManager.getInstance().getProperty("courseapi")
                + "/mobilewap/wap/version40/myinfo/activity/getActivityDetail.shtm?")) {
            // Activity-detail links are matched by substring against the configured courseapi base
            // plus a fixed path, and the whole url is passed on as bannerUrl.
            Intent intent = new Intent(activity, CouponActivity.class);
            intent.putExtra("bannerUrl", url);
            activity.startActivity(intent);
        } else {
            webView.loadUrl(url);
        }
        // Every branch returns true, so the WebView never navigates on its own; ordinary links are
        // loaded explicitly through loadUrl above.
        return true;
    }
}
