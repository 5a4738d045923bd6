package com.obdera.web;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download link in the page is handed to the system (browser or download manager).
 */
class X5JSDownloadListener implements DownloadListener {

    final X5JSWebActivity activity;

    X5JSDownloadListener(X5JSWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.w("X5JSWebActivity", "no app to open " + url, e);
        }
    }
}
