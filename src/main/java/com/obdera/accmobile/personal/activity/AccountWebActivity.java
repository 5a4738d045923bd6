/*
 * Hosts the user account page, loaded from the User_Account API URL, in an X5 web view with a
 * JavaScript bridge, and runs two payment paths for it. requestPayOrder runs an AlipayHelper task
 * whose result comes back through onPaySuccess or onPayError. startWxPay runs WXPayTask and waits
 * for a package-scoped local broadcast that PayResultReceiver handles. Both paths hide the
 * progress dialog; on success they toast and load the account URL again, on failure they toast a
 * message. webContext, set in setJSFunction, gates the progress dialog and backs the dialogs and
 * the WeChat task.
 */
package com.obdera.accmobile.personal.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.pay.AlipayProvider;
import app.pay.wxpay.WXPayTask;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.X5JSWebActivity;
import com.obdera.webcast.R;
import com.tencent.smtt.sdk.WebView;

import com.obdera.framework.util.DeviceInfo;
import app.pay.alipay.AlipayHelper;

public class AccountWebActivity extends X5JSWebActivity implements AlipayHelper.PayResultCallback {

    /**
     * At most one is registered at a time: startWxPay swaps it, the receiver unregisters it after
     * a result, and onDestroy unregisters and clears it.
     */
    private PayResultReceiver payResultReceiver;
    /**
     * Single loading dialog; showProgress replaces it and hideProgress cancels and clears it.
     */
    private ProgressDialog progressDialog;
    String pageTitle;

    @Override
    protected String webUrl() {
        return ApiRequestManager.getInstance().getUrl(ApiRequestType.User_Account);
    }

    @Override
    protected void setJSFunction() {
        // webContext is first assigned here; until then showProgress and hideProgress do nothing.
        webContext = this.webView.getContext();
        this.jsInterface = new AccountJsBridge(this, this.webView);
    }

    @Override
    protected void onSetView() {
        this.titleBar.getTitle_text().setText("我的账户");
        this.webView.setWebViewClient(new AccountWebViewClient(this));
        this.webView.setWebChromeClient(new AccountWebChromeClient(this));
        ((TitleWithDividerView) this.titleBar).divider.setOnClickListener(new AccountWebBackListener(this));
        this.titleBar.getLeft_button().setOnClickListener(new AccountPayButtonListener(this));
    }

    /**
     * Steps back through web history when there is any; with no web view or an empty history it
     * falls back to the activity's own back handling.
     */
    final void goBackOrExit() {
        WebView webView = this.webView;
        if (webView == null || !webView.canGoBack()) {
            onBackPressed();
        } else {
            this.webView.goBack();
        }
    }

    @Override
    protected String setTitle() {
        // Returns no title here; onSetView writes the title text straight to the title bar
        // instead.
        return null;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleWithDividerView(this);
    }

    /**
     * Cancels any dialog still showing before creating a new one, so repeated calls never stack
     * dialogs. Any exception is printed and swallowed, so callers carry on.
     */
    final void showProgress(String message) {
        try {
            if (this.webContext != null) {
                if (this.progressDialog != null) {
                    this.progressDialog.cancel();
                    this.progressDialog = null;
                }
                this.progressDialog = LoadingDialogFactory.create(this, message);
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideProgress() {
        try {
            if (this.webContext != null && this.progressDialog != null) {
                this.progressDialog.cancel();
                this.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty order string does nothing. Otherwise a fresh receiver for packageName +
     * ".action.WXPayResult" (for package "p", "p.action.WXPayResult") is registered before the
     * task starts, so the result broadcast has a listener; any earlier receiver is unregistered
     * first.
     */
    final void startWxPay(String str) {
        if (!TextUtils.isEmpty(str)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getPackageName() + ".action.WXPayResult");
            if (this.payResultReceiver != null) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.payResultReceiver);
            }
            this.payResultReceiver = new PayResultReceiver();
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.payResultReceiver, intentFilter);
            // wxappid serves both as the task's app id and as a positional argument; courseapi
            // joined with WX_PAY_REQUEST forms the request URL.
            String property = ConfigManager.getInstance().getConfig().getProperty("wxappid");
            String property2 = ConfigManager.getInstance().getConfig().getProperty("courseapi");
            String property3 = ConfigManager.getInstance().getConfig().getProperty("WX_PAY_REQUEST");
            String property4 = ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY");
            AccountWebActivityCallback listener = new AccountWebActivityCallback(this);
            // The order of the positional arguments is fixed by WXPayTask: URL, key, app id,
            // token, order string, user id, device id, user name and constant flags.
            new WXPayTask(this.webContext, property, listener).execute(new String[]{property2 + property3, property4, property, SessionFacade.getSessionToken(), str, "1", SessionFacade.getUserId(), "1", DeviceInfo.getId(this.webContext), AppPreferences.getInstance().getUserName(), "3", ""});
        }
    }

    @Override
    public void onPayError(String str) {
        hideProgress();
        // A null or empty error text falls back to the pay_failed string.
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.pay_failed);
        }
        ToastUtils.show(getApplicationContext(), (CharSequence) str);
        onPayFailed();
    }

    @Override
    public void onPaySuccess() {
        hideProgress();
        reloadPage();
    }

    private void onPayFailed() {
    }

    /**
     * Loads webUrl() afresh rather than reloading the current history entry, so the account start
     * page is shown after a payment.
     */
    private void reloadPage() {
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        this.webView.loadUrl(webUrl());
    }

    private class PayResultReceiver extends BroadcastReceiver {
        private PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only the action registered in startWxPay; any other intent is ignored and
            // the receiver stays registered.
            if (intent != null && intent.getAction().equals(AccountWebActivity.this.getPackageName() + ".action.WXPayResult")) {
                // A missing WXPayResult extra counts as a failed payment.
                boolean booleanExtra = intent.getBooleanExtra("WXPayResult", false);
                String stringExtra = intent.getStringExtra("WXPayResultMsg");
                AccountWebActivity.this.hideProgress();
                if (booleanExtra) {
                    AccountWebActivity.this.reloadPage();
                } else {
                    ToastUtils.show(AccountWebActivity.this.getApplicationContext(), (CharSequence) (stringExtra + " " + AccountWebActivity.this.getResources().getString(R.string.pay_failed2)));
                    AccountWebActivity.this.onPayFailed();
                }
                // Unregisters after the first handled result, so each WeChat payment is answered
                // once.
                if (AccountWebActivity.this.payResultReceiver != null) {
                    LocalBroadcastManager.getInstance(AccountWebActivity.this.getApplicationContext()).unregisterReceiver(AccountWebActivity.this.payResultReceiver);
                }
            }
        }
    }

    /**
     * Skipped when EbookUtils reports the web context's activity as dead; the cancel and ensure
     * buttons get listeners built from this activity and the dialog.
     */
    final void showExitDialog() {
        if (!EbookUtils.isActivityDead(this.webContext)) {
            try {
                ContinueStudyDialog continueStudyDialog = new ContinueStudyDialog(this.webContext, R.layout.dialog_account_confirm, "");
                continueStudyDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissListener(this, continueStudyDialog));
                continueStudyDialog.findViewById(R.id.ensure_btn).setOnClickListener(new AccountWebRetryListener(this, continueStudyDialog));
                continueStudyDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    Context webContext;

    /**
     * Action passed to showConfirmDialog, whose ensure-button listener receives it.
     */
    public interface PayCallback {
        void onConfirm();
    }

    boolean isPaying;

    /**
     * messageId is shown as literal dialog text, not as a resource id; the button labels are set
     * from the cancel and sure strings.
     */
    final void showConfirmDialog(String messageId, PayCallback callback) {
        try {
            ContinueStudyDialog continueStudyDialog = new ContinueStudyDialog(this.webContext, R.layout.dialog_account_confirm, "");
            ((TextView) continueStudyDialog.findViewById(R.id.after_exit)).setText(messageId);
            TextView textView = (TextView) continueStudyDialog.findViewById(R.id.cancel_btn);
            textView.setText(this.webView.getContext().getResources().getString(R.string.cancel));
            textView.setOnClickListener(new AccountDialogDismissListener(this, continueStudyDialog));
            TextView textView2 = (TextView) continueStudyDialog.findViewById(R.id.ensure_btn);
            textView2.setText(this.webView.getContext().getResources().getString(R.string.sure));
            textView2.setOnClickListener(new AccountDialogClickListener(this, continueStudyDialog, callback));
            continueStudyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading_order dialog before starting the Alipay thread; onPaySuccess or onPayError
     * on this activity hides it again.
     */
    final void requestPayOrder(String str) {
        showProgress(getResources().getString(R.string.loading_order));
        AlipayHelper payOrderTask = new AlipayHelper(this, new AlipayProvider(this, "", str, 0, "3", ""));
        payOrderTask.setCallback(this);
        payOrderTask.startThread();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the activity.
        if (this.payResultReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.payResultReceiver);
            this.payResultReceiver = null;
        }
        super.onDestroy();
    }
}
