/*
 * Mirrors web page loading onto the profile activity's progress bar and title bar.
 */
package com.obdera.accmobile.jijiao.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class PersonalWebChromeClient extends WebChromeClient {

    PersonalWebChromeClient(PersonalWebActivity activity) {
        this.activity = activity;
    }

    final PersonalWebActivity activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Does nothing if the activity has no progress bar.
        if (activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        // The bar stays visible until progress reaches 100.
        activity.progressBar.setVisibility(newProgress != 100 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (activity.titleBar == null) {
            return;
        }
        // Titles over 16 characters are cut to 16 plus "..."; a null or empty title shows the
        // default "修改个人资料".
        if (title != null && title.length() > 16) {
            activity.titleBar.getTitle_text().setText(
                    title.subSequence(0, 16) + "...");
        } else if (!TextUtils.isEmpty(title)) {
            activity.titleBar.getTitle_text().setText(title);
        } else {
            activity.titleBar.getTitle_text().setText("修改个人资料");
        }
    }

}
