/*
 * Drives the WebView on the network screen. Page start and page finish turn the activity's loading
 * indicator on and off. Each navigation is handed to another app for video or zip links, or loaded
 * in place for anything else.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.framework.log.Logger;

/**
 * WebView客户端
 */
class NetWorkWebViewClient extends WebViewClient {
    // 持有外部 Activity 引用
    final NetWorkActivity activity;

    NetWorkWebViewClient(NetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.info("news load finish", url);
        // 页面加载完成
        activity.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.info("news is loading", url);
        // 页面开始加载
        activity.showLoading();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching is by substring anywhere in the url, so a query such as ?file=a.mp4 also counts
        // as a video link.
        if (url.indexOf(".3gp") != -1 || url.indexOf(".mp4") != -1 || url.indexOf(".flv") != -1) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            // The MIME type is looked up from the extension. For an unknown extension the type is
            // null, and the intent then carries only the URI.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), type);
            activity.startActivity(intent);
        } else if (url.indexOf(".zip") != -1) {
            // Zip links are opened through the WebView's own context with a plain view intent that
            // has no type.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returning true keeps the WebView from loading the url by itself, which is why the last
        // branch calls loadUrl explicitly.
        return true;
    }

}
