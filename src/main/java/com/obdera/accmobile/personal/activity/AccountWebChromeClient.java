/*
 * Mirrors the page's loading progress onto the activity's progress bar and the page title onto the
 * title bar. Each update is skipped while its view is still null.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient：进度条、标题更新
 */
class AccountWebChromeClient extends WebChromeClient {
    final AccountWebActivity activity;

    AccountWebChromeClient(AccountWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        // The bar shows for any value below 100 and hides only at exactly 100, so it disappears
        // once loading completes.
        activity.progressBar.setVisibility(newProgress != 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (activity.titleBar == null) return;
        // Titles longer than 16 characters are cut to their first 16 plus "...", so a 20-character
        // title becomes 19 characters. Null and empty titles fall through to the default title.
        if (title != null && title.length() > 16) {
            activity.titleBar.getTitle_text().setText(title.subSequence(0, 16) + "...");
        } else if (!TextUtils.isEmpty(title)) {
            activity.titleBar.getTitle_text().setText(title);
        } else {
            // 标题为空时显示默认标题
            activity.titleBar.getTitle_text().setText("我的账户");
        }
    }
}
