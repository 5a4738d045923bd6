/*
 * Hosts the web payment page and receives the results from the Alipay, UnionPay, account-check,
 * study-card and WX pay-broadcast paths. Each success callback reports the success, dismisses the
 * progress dialog and calls jumpToResult, which posts 1 under "shopping_pay_state". Each failure
 * callback reports the failure, dismisses the dialog, shows a toast and calls notifyPayState,
 * which posts 0 under the same tag. onEventMainThread is subscribed to that tag and finishes the
 * activity. onSetView reads the order extras, stops early when the order id is empty, and builds
 * the pay request and the UnionPay manager.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.pay.PayRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.common.PayEventReporter;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.X5JSWebActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.pay.alipay.AlipayHelper;
import pay.flow.PayCallbackTimer;
import pay.flow.UnionPayManager;
import lib.core.pay.view.ConfirmOrderView;

/**
 * 支付选择H5页面
 */
public class PayWebH5Activity extends X5JSWebActivity implements AlipayHelper.PayResultCallback, UnionPayManager.PayListener, ConfirmOrderView, PayCallbackTimer.Listener {
    private int payStatus;
    /**
     * Built in onSetView only after the order id check passes, so it stays null when the page
     * quits early.
     */
    protected UnionPayManager payPresenter;
    protected PayRequest payRequest;
    /**
     * Order id from the "orderID" extra; it is sent with every pay event report.
     */
    String orderId;
    /**
     * Unregistered from the LocalBroadcastManager both after it handles a result and in onDestroy.
     */
    WxPayResultReceiver wxPayReceiver;
    private TitleWithDividerView dividerTitleBar;
    /**
     * Starts empty so that onSetView fills it from AppPreferences.getSelectIds.
     */
    String userId = "";
    String unusedText = "";
    /**
     * A payType of "1" adds extra steps in jumpToResult and notifyPayState.
     */
    String courseIds, payType;
    String payMoney;
    /**
     * Keeps 0 when the intent carries no "flag" extra.
     */
    private int flag = 0;
    String logTag = "PayWebH5Activity";
    /**
     * At most one dialog exists at a time: showProgress cancels any current one before creating
     * another, and dismissProgress clears the field.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in createTitleBar; both progress methods do nothing while it is null.
     */
    Context hostContext;

    /**
     * Treated as an account payment success: it reports under "account", clears the dialog, shows
     * the success toast and runs jumpToResult.
     */
    @Override
    public void onCheckRequired() {
        PayEventReporter.reportPaySuccess(orderId, "account");
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        jumpToResult(this);
    }

    @Override
    public void onStatusChanged(int status) {
        payStatus = status;
    }

    // 支付成功
    public void jumpToResult(Context context) {
        // For pay type "1" only, this shows the pay_canceled toast, opens MyDouble11Activity and
        // posts an empty Bundle under "refresh".
        if ("1".equals(payType)) {
            ToastUtils.show(getApplicationContext(), R.string.pay_canceled);
            MyDouble11Activity.launch(context, null);
            EventBus.getDefault().post(new Bundle(), "refresh");
        }
        // Posts 1 for every pay type, then asks ShoppingCartUtil to reload the cart.
        EventBus.getDefault().post(1, "shopping_pay_state");
        ShoppingCartUtil.requestCart();

    }

    public void onAliPayFail(String errorMsg) {
        PayEventReporter.reportPayFailed(orderId, "aliPay");
        dismissProgress();
        // Falls back to the generic pay_fail text when the error message is null or empty.
        String payFailMsg = TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.pay_fail) : errorMsg;
        ToastUtils.showText(getApplicationContext(), payFailMsg);
        notifyPayState();
    }

    @Override
    public void onTimeout() {
        PayEventReporter.reportPayFailed(orderId, "account");
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_fail);
        notifyPayState();
    }

    @Override
    public void onPayError(String errorMsg) {
        PayEventReporter.reportPayFailed(orderId, "unoinPay");
        dismissProgress();
        String payFailMsg = TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.pay_fail) : errorMsg;
        ToastUtils.showText(getApplicationContext(), payFailMsg);
        notifyPayState();
    }

    @Override
    public void onRechargeSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        PayEventReporter.reportPaySuccess(orderId, "studyCard");
        dismissProgress();
        jumpToResult(this);
    }

    @Override
    public TitleBar createTitleBar() {
        // hostContext is set here, which enables the progress dialog methods; onSetView later uses
        // the dividerTitleBar created here.
        hostContext = this;
        dividerTitleBar = new TitleWithDividerView(hostContext);
        dividerTitleBar.divider.setOnClickListener(new PayWebH5CloseClickListener(this));
        return dividerTitleBar;
    }


    @Override
    public void onRechargeFailed() {
        PayEventReporter.reportPayFailed(orderId, "studyCard");
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_fail);
        notifyPayState();
    }

    public void onAliPaySuccess() {
        PayEventReporter.reportPaySuccess(orderId, "aliPay");
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        dismissProgress();
        jumpToResult(this);
    }

    @Override
    public void onPaySuccess() {
        PayEventReporter.reportPaySuccess(orderId, "unoinPay");
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        dismissProgress();
        jumpToResult(this);
    }

    @Override
    public void onPayFinished() {
        dismissProgress();
        notifyPayState();
    }


    @Override
    protected String webUrl() {
        // The page URL comes from the "url" intent extra and is null when that extra is absent.
        return getUrlFromIntent();
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String setTitle() {
        return null;
    }

    private String getUrlFromIntent() {
        return getIntent().getStringExtra("url");
    }

    /**
     * unionFqNum is the pay info and orderMoney the order money. An empty money value only
     * logs and starts nothing. With no network, only the network toast is shown.
     */
    final void commonUnionPay(String unionFqNum, String orderMoney) {
        if (!TextUtils.isEmpty(orderMoney)) {
            if (!checkNetwork()) {
                return;
            }
            // The start is reported only after both the money check and the network check pass.
            PayEventReporter.reportPayStart(orderId, "unoinPay");
            this.payRequest.setUnionFqNum(unionFqNum);
            this.payRequest.setPayMoney(orderMoney);
            this.payRequest.setExtraInfo("");
            this.payPresenter.startUnionPayFlow();
        } else {
            Logger.error(this.logTag, "commonUnoinPay orderMoney is empty");
        }
    }

    final void dismissProgress() {
        // Any exception from cancel is printed and swallowed, and the field is cleared either way,
        // so a second call does nothing.
        if (hostContext != null && this.progressDialog != null) {
            try {
                this.progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.progressDialog = null;
        }
    }

    final void showProgress(String message) {
        if (hostContext != null) {
            // Replaces an existing dialog instead of stacking a second one on top of it.
            if (this.progressDialog != null) {
                try {
                    this.progressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.progressDialog = null;
            }
            // If show throws, the new dialog still stays in the field, so dismissProgress will
            // cancel it later.
            this.progressDialog = LoadingDialogFactory.create(this, message);
            try {
                this.progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final boolean checkNetwork() {
        // Shows the network warning toast itself, so callers only need to return on false.
        if (!com.obdera.framework.util.NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(getApplicationContext(), R.string.network_warn);
            return false;
        }

        return true;
    }

    private void notifyPayState() {
        // Posts failure state 0; for pay type "1" a pay_fail toast is added on top of any toast
        // the caller already showed.
        EventBus.getDefault().post(0, "shopping_pay_state");
        if ("1".equals(payType)) {
            ToastUtils.show(getApplicationContext(), R.string.pay_fail);
        }
    }


    @Subscriber(tag = "shopping_pay_state")
    public void onEventMainThread(int payState) {
        finish();
    }


    @Override
    protected void onSetView() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = StringUtil.toStringSafe(intent.getStringExtra("orderID"));
            flag = intent.getIntExtra("flag", flag);
            payMoney = StringUtil.toStringSafe(intent.getStringExtra("payMoney"));
            payType = StringUtil.toStringSafe(intent.getStringExtra("payType"));
            courseIds = StringUtil.toStringSafe(intent.getStringExtra("courseids"));
        }
        // An empty order id ends the page before payRequest and payPresenter are built.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtil.showToast(this, R.string.order_id_null);
            finish();
            return;
        }
        if (StringUtils.isBlank(userId)) {
            this.userId = AppPreferences.getInstance().getSelectIds();
        }

        payRequest = new PayRequest(getApplicationContext(), SessionFacade.getSessionToken(), "", "", payMoney, payType, courseIds);
        payPresenter = new UnionPayManager(this, payRequest);
        // The listener is set before checkSePayInfo so that any callback it triggers reaches this
        // activity.
        payPresenter.setListener(this);
        payPresenter.checkSePayInfo();
        // dividerTitleBar must already exist, which holds because createTitleBar sets it.
        dividerTitleBar.getRight_button().setVisibility(View.GONE);
        // Title-bar back goes through PayWebH5BackClickListener, while the hardware back key is
        // handled in onKeyDown.
        dividerTitleBar.getLeft_button().setOnClickListener(new PayWebH5BackClickListener(this));
    }

    @Override
    public void setJSFunction() {
        // Replaces the base bridge with PayWebJsBridge, bound to this activity and its web view.
        jsInterface = new PayWebJsBridge(this, webView);
    }


    class WxPayResultReceiver
            extends BroadcastReceiver {
        WxPayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action built from this app's package name plus ".action.WXPayResult" is
            // handled; any other action is ignored.
            if ((intent != null) && (intent.getAction().equals(PayWebH5Activity.this.getPackageName() + ".action.WXPayResult"))) {
                // Defaults to false, so a broadcast without the extra counts as a failure.
                boolean isSuccess = intent.getBooleanExtra("WXPayResult", false);
                String resultMsg = intent.getStringExtra("WXPayResultMsg");
                dismissProgress();
                if (isSuccess) {
                    PayEventReporter.reportPaySuccess(orderId, "wxPay");
                    jumpToResult(PayWebH5Activity.this);
                } else {
                    PayEventReporter.reportPayFailed(orderId, "wxPay");
                    dismissProgress();
                    ToastUtils.showText(getApplicationContext(), resultMsg + " " + getResources().getString(R.string.pay_fail));
                    notifyPayState();
                }
                // The receiver drops itself after the first matching result.
                if (wxPayReceiver != null) {
                    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the page closes before any WX result arrives.
        if (wxPayReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is forwarded whatever the request or result code; the null check covers a
        // presenter that was never built.
        if (payPresenter != null)
            payPresenter.onPayResult(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and finishes only when no history is left; in both
        // cases the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((webView != null) && (webView.canGoBack())) {
                webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
