package com.obdera.accmobile.jijiao.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download started by the web page (a file link) is handed to the system, which opens it in
 * the browser or the app that handles it.
 */
class X5DownloadListener implements DownloadListener {
    final X5JSNewWebActivity activity;

    X5DownloadListener(X5JSNewWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
