package com.obdera.web.widget;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download link in the shop page is handed to the system (browser or download manager).
 */
class ShopDownloadListener implements DownloadListener {

    final X5ProgressWebView progressWebView;

    ShopDownloadListener(X5ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            progressWebView.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.w("ShopDownloadListener", "no app to open " + url, e);
        }
    }
}
