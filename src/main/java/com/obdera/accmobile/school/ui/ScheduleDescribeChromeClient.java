/*
 * Mirrors page loading into the activity. Progress updates drive the progress bar, and received
 * titles set the title bar text, shortened or replaced when needed. Both methods return early when
 * their target view is null.
 */
package com.obdera.accmobile.school.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient for {@link ScheduleDescribeH5Activity}: updates the progress bar and the page title.
 */
class ScheduleDescribeChromeClient extends WebChromeClient {
    final ScheduleDescribeH5Activity activity;

    ScheduleDescribeChromeClient(ScheduleDescribeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        // The bar stays visible for every value except exactly 100.
        activity.progressBar.setVisibility(newProgress != 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (activity.titleBar == null) return;
        // A 20-character title shows its first 16 characters plus "...", 19 in all. Null or empty
        // titles fall back to a fixed label.
        if (title != null && title.length() > 16) {
            activity.titleBar.getTitle_text().setText(title.subSequence(0, 16) + "...");
        } else if (!TextUtils.isEmpty(title)) {
            activity.titleBar.getTitle_text().setText(title);
        } else {
            activity.titleBar.getTitle_text().setText("问卷");
        }
    }
}
