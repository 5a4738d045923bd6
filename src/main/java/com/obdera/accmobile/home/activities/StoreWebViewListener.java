package com.obdera.accmobile.home.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.accmobile.home.widget.web.WebViewListener;
import com.tencent.smtt.sdk.WebView;

class StoreWebViewListener implements WebViewListener {
    final StoreActivity activity;

    StoreWebViewListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onLoginRequired(WebView view, String url) {
        LoginUtils.startLoginForResult(activity,14);
    }

    @Override
    public void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    /** The signed-in user changed what the store shows of them: the page is loaded again. */
    @Override
    public void onLocalRefresh(WebView view, String uid) {
        view.reload();
    }

    /** The store hands over a code (a coupon or exchange code): it goes to the clipboard. */
    @Override
    public void onUrlLoading(WebView view, String code) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
            ToastUtils.showToast(activity, "已复制");
        }
    }
}
