/*
 * Exposes methods that the page in the activity's X5WebView calls from JavaScript. One records
 * whether the page is a payment page; the other two start Alipay or WeChat payment. Each pay call
 * stores the title and stops on an empty one. With no network it shows a toast on the UI thread;
 * otherwise it asks the activity to show a confirm dialog whose confirm button runs a pay
 * callback.
 */
package com.obdera.accmobile.personal.activity;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * AccountWebActivity 内部的 JsBridge 子类，
 * 承载所有 @JavascriptInterface 方法。
 */
class AccountJsBridge extends JsBridge {
    final AccountWebActivity activity;

    AccountJsBridge(AccountWebActivity activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }

    /** H5 通知当前是否在支付页 */
    @JavascriptInterface
    public void isChargePayPage(String isPaying) {
        // Only the exact string "1" sets isPaying. Null or any other value clears it, and the
        // back-button listener reads this flag to decide whether to show the exit dialog.
        activity.isPaying = "1".equals(isPaying);
    }

    /** 原生支付宝支付（H5 调用） */
    @JavascriptInterface
    public void startAliPay(String title) {
        // The title is written to the activity before the check, so an empty or null title still
        // replaces the previous one.
        activity.pageTitle = title;
        if (StringUtils.isNotEmpty(activity.pageTitle)) {
            // JavaScript interface calls arrive off the main thread, so the toast and the dialog
            // are posted through runOnUiThread.
            if (!NetworkUtil.isNetworkAvailable(activity.webView.getContext())) {
                activity.runOnUiThread(new ShowToastRunnable(this));
                return;
            }
            AccountWebActivity.PayCallback callback = new AccountWebCallback(this);
            activity.runOnUiThread(() -> activity.showConfirmDialog(activity.getString(R.string.chat_bottom_pay_dialog_message), callback));
        }
    }

    @JavascriptInterface
    public void startWXPay(String title) {
        activity.pageTitle = title;
        if (StringUtils.isNotEmpty(activity.pageTitle)) {
            if (!NetworkUtil.isNetworkAvailable(activity.webView.getContext())) {
                activity.runOnUiThread(new ShowToastRunnableAlt(this));
                return;
            }
            // The WeChat path uses its own callback class and dialog message; the rest of the flow
            // matches startAliPay.
            AccountWebActivity.PayCallback callback = new AccountWebRetryCallback(this);
            activity.runOnUiThread(() -> activity.showConfirmDialog(activity.getString(R.string.chat_bottom_pay_dialog_wx_message), callback));
        }
    }
}
