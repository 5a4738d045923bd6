/*
 * Mirrors page loading in the web view onto the owning AdvertisementH5Activity: load progress
 * drives its progressBar and the page title is written into its titleBar. Each callback reads the
 * activity's fields at call time and does nothing when the matching view is null.
 */
package com.obdera.accmobile.home.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class AdvertisementChromeClient extends WebChromeClient {
    final AdvertisementH5Activity activity;

    AdvertisementChromeClient(AdvertisementH5Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setProgress(progress);
        }
        if (this.activity.progressBar == null || progress == 100) {
            if (this.activity.progressBar == null) {
                return;
            }
            this.activity.progressBar.setVisibility(View.GONE);
            return;
        }
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles of up to 16 characters are shown unchanged, and a null or empty title becomes a
        // fixed default. A longer one is cut, e.g. 20 characters become the first 16 plus "...",
        // 19 in all.
        TextView titleView;
        if (title == null || title.length() <= 16) {
            if (this.activity.titleBar == null) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                titleView = this.activity.titleBar.getTitle_text();
            } else {
                titleView = this.activity.titleBar.getTitle_text();
                title = "\u5b66\u4e60\u6d41\u7a0b";
            }
        } else if (this.activity.titleBar == null) {
            return;
        } else {
            titleView = this.activity.titleBar.getTitle_text();
            title = title.subSequence(0, 16) + "...";
        }
        titleView.setText(title);
    }
}
