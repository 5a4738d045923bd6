/*
 * Pay screen. initData reads the order ID, amount, pay type and course IDs, closes the screen when
 * the order ID is empty, and builds a PayRequest and a UnionPayManager that checks the pay state.
 * onStatusChanged stores the reported state and opens the signed orderNewPay page with the JS
 * bridge and PayWebViewClient. Results come from onActivityResult, the UnionPay and Alipay
 * callbacks, a WeChat broadcast and the timer. Success callbacks other than onRechargeSuccess end
 * in handlePaySuccess, and failures end in postPayState. Both post 1 or 0 on "shopping_pay_state",
 * which this activity and OrderCommonWebActivity.payState both receive, so either path closes this
 * screen.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.common.PayEventReporter;
import com.obdera.accmobile.pay.PayRequest;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pay.flow.PayCallbackTimer;
import pay.flow.UnionPayManager;
import app.pay.alipay.AlipayHelper;
import lib.core.pay.view.ConfirmOrderView;

/**
 * 支付界面
 *
 */
public class PayWebActivity extends BaseModelActivity implements
        AlipayHelper.PayResultCallback,
        UnionPayManager.PayListener, ConfirmOrderView, PayCallbackTimer.Listener {
    private X5WebView webView;
    public JsBridge jsInterface;
    String orderId;
    private String payMoney;
    String logTag = "PayWebActivity";
    private ImageView backButton;
    private RelativeLayout backLayout;
    private String pageUrl;
    /**
     * Holds the last state from onStatusChanged and is sent as the androidPayType URL parameter.
     * It is 0 before the first callback.
     */
    private int androidPayType;
    /**
     * Unregistered in onDestroy, and also by the receiver itself after it handles a WeChat result.
     */
    PayResultReceiver wxPayReceiver;
    protected UnionPayManager payPresenter;
    protected PayRequest payRequest;
    String payType;
    String courseIds;
    private ProgressDialog progressDialog;
    /**
     * Set in initTitleBar. showProgress and dismissProgress do nothing while it is null, and
     * onAliPaySuccess and checkNetworkAvailable use it directly.
     */
    Context context;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 监听招商的支付回调
        if (requestCode == 665 && resultCode == 666) {
            // Request 665 with result 666 counts as success. Any other result that carries data
            // goes to the UnionPay manager, and one without data is ignored, which leaves the
            // progress dialog showing.
            PayEventReporter.reportPaySuccess(orderId, "cmbPay");
            ToastUtils.show(getApplicationContext(), R.string.pay_success);
            dismissProgress();
            handlePaySuccess();
        } else if (data != null) {
            dismissProgress();
            if (payPresenter != null) {
                payPresenter.onPayResult(data);
            }
        }
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // If locking the screen to portrait fails, the failure is only printed and setup goes on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_pay_web);
        webView = (X5WebView) findViewById(R.id.web);
        backButton = (ImageView) findViewById(R.id.title_back);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        UiUtil.expandTouchArea(backButton, 50, 50, 50, 50);
    }

    @Override
    protected void initData() {
        // 读取传递过来的订单参数
        Intent intent = getIntent();
        if (intent != null) {
            orderId = StringUtil.toStringSafe(intent.getStringExtra("orderID"));
            payMoney = StringUtil.toStringSafe(intent.getStringExtra("payMoney"));
            payType = StringUtil.toStringSafe(intent.getStringExtra("payType"));
            courseIds = StringUtil.toStringSafe(intent.getStringExtra("courseids"));
        }
        // An empty order ID closes the screen before payRequest and payPresenter are created, so
        // both stay null.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtil.showToast(PayWebActivity.this, R.string.order_id_empty);
            finish();
            return;
        }
        orderId = StringUtil.toStringSafe(orderId);
        payMoney = StringUtil.toStringSafe(payMoney);
        payRequest = new PayRequest(getApplicationContext(),
                SessionFacade.getSessionToken(), "", "", payMoney, payType, courseIds);
        payPresenter = new UnionPayManager(this, payRequest);
        payPresenter.setListener(this);
        // The pay page is loaded only from onStatusChanged, so the web view stays empty until the
        // manager reports a state.
        payPresenter.checkSePayInfo();
        // The bridge is created here, after initViews has found the web view and before
        // loadPayPage attaches it.
        jsInterface = new PayJsInterface(this, webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wxPayReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void refreshView() {
    }

    @Override
    protected void setListeners() {

        backButton.setOnClickListener(new PayWebCloseClickListener(this));

        backLayout.setOnClickListener(new PayWebDoneClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no web history left, back finishes the screen, posts state 0 and sets custom
            // transition animations. The back key is consumed in both branches.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
                postPayState();
                PayWebActivity.this.overridePendingTransition(2130771991, 2130771983);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRechargeSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        dismissProgress();
        // Instead of ending the flow, this reloads a freshly signed pay URL that uses the current
        // androidPayType.
        webView.loadUrl(buildPayUrl());
    }

    @Override
    public void onRechargeFailed() {
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_failed);
        postPayState();
    }

    // 银联支付成功
    @Override
    public void onPaySuccess() {
        PayEventReporter.reportPaySuccess(orderId, "unoinPay");
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        dismissProgress();
        handlePaySuccess();
    }

    @Override
    public void onStatusChanged(int state) {
        androidPayType = state;
        Logger.debug(logTag, "onUnionGetSeSuc androidPayType: " + state);
        // Each state change rebuilds the URL and calls loadPayPage, which adds the interface and a
        // new client again.
        pageUrl = buildPayUrl();
        loadPayPage();
    }

    // 支付异常
    @Override
    public void onPayError(String errInfo) {
        PayEventReporter.reportPayFailed(orderId, "unoinPay");
        dismissProgress();
        if (TextUtils.isEmpty(errInfo)) {
            errInfo = getResources().getString(R.string.pay_failed);
        }
        ToastUtils.show(getApplicationContext(), errInfo);
        postPayState();
    }

    @Override
    public void onTimeout() {
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_failed);
        postPayState();
    }

    // 支付宝支付成功
    public void onAliPaySuccess() {
        PayEventReporter.reportPaySuccess(orderId, "aliPay");
        ToastUtils.show(context, R.string.pay_success);
        dismissProgress();
        handlePaySuccess();
    }

    // 支付宝支付异常
    public void onAliPayFailed(String errInfo) {
        PayEventReporter.reportPayFailed(orderId, "aliPay");
        dismissProgress();
        if (TextUtils.isEmpty(errInfo)) {
            errInfo = getResources().getString(R.string.pay_failed);
        }
        ToastUtils.show(getApplicationContext(), errInfo);

        postPayState();
    }

    @Override
    public TitleBar initTitleBar() {
        context = this;
        return null;
    }

    private void loadPayPage() {
        // The name "JavaScriptInterface" is the object the loaded page calls. The client is set
        // last, after loadUrl.
        webView.loadUrl(pageUrl);
        webView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
        webView.setWebViewClient(new PayWebViewClient(this));
    }



    /**
     * 支付成功后的处理
     */
    public void handlePaySuccess() {
        // Pay type "1" also launches MyDouble11Activity and posts "refresh" and
        // "depositPaySuccess". Every pay type then posts 1, which closes this screen and reloads
        // the order page, and the cart is requested again.
        if ("1".equals(payType)) {
            ToastUtils.show(getApplicationContext(), R.string.pay_canceled);
            MyDouble11Activity.launch(context, null);
            EventBus.getDefault().post(new Bundle(), "refresh");
            EventBus.getDefault().post(1, "depositPaySuccess");
        }
        EventBus.getDefault().post(1, "shopping_pay_state");
        ShoppingCartUtil.requestCart();
    }


    @Subscriber(tag = "shopping_pay_state")
    public void onEventMainThread(int state) {
        // Any state value closes the screen, so both handlePaySuccess and postPayState end this
        // activity through the event bus.
        finish();
    }

    public static void start(Context from, String orderID, String orderMoney
            , String payType, String courseIds) {
        // An empty order ID shows a toast and launches nothing.
        if (StringUtil.isEmpty(orderID)) {
            ToastUtils.show(from, R.string.order_id_empty);
            return;
        }

        Intent intent = new Intent(from, PayWebActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("payMoney", orderMoney);
        intent.putExtra("payType", payType);
        intent.putExtra("courseids", courseIds);
        from.startActivity(intent);
    }

    final void postPayState() {
        // OrderCommonWebActivity reacts to 0 by relaunching its confirmation page.
        EventBus.getDefault().post(0, "shopping_pay_state");
        if ("1".equals(payType)) {
            ToastUtils.show(getApplicationContext(), R.string.pay_failed);
        }

    }

    private String buildPayUrl() {
        // Parameters are added to the shared static OrderAction.orderNewPay object on each call.
        // isfrontMoney carries payType.
        RequestType type = OrderAction.orderNewPay;
        type.addParam("orderID", orderId);
        type.addParam("payMoney", payMoney);
        type.addParam("isfrontMoney", payType);
        type.addParam("courseids", courseIds);
        type.addParam("androidPayType", String.valueOf(androidPayType));
        Logger.debug(logTag, "getUrl: " + ShopUrlFactory.getInstance().getSignedUrl(type));
        return ShopUrlFactory.getInstance().getSignedUrl(type);

    }

    /**
     * 检查网络是否可用
     */
    final boolean checkNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            ToastUtils.show(this.context, this.context.getString(R.string.book_list_network_error));
            return false;
        }
        return true;
    }


    final void commonUnionPay(String paymentPlugin, String orderMoney) {
        // orderMoney only gates the call. The request carries the payMoney read from the intent,
        // and paymentPlugin goes to setUnionFqNum.
        if (TextUtils.isEmpty(orderMoney) || !checkNetworkAvailable()) {
            Logger.error(logTag, "commonUnoinPay orderMoney is empty");
            return;
        }
        showProgress(getResources().getString(R.string.pay_requesting));
        payRequest.setPayMoney(payMoney);
        payRequest.setUnionFqNum(paymentPlugin);
        payRequest.setExtraInfo("");
        payPresenter.startUnionPayFlow();


    }

    @Override
    public void onPayFinished() {
        dismissProgress();
    }

    final void showProgress(String str) {
        // Before initTitleBar sets context, no dialog is created.
        if (context == null) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        progressDialog = LoadingDialogFactory.create(this,str);
        progressDialog.show();

    }

    final void dismissProgress() {
        if (context == null) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Only the WeChat result action is handled. Both outcomes then unregister this
            // receiver, so it handles at most one result.
            if (action.equals(getPackageName() + ".action.WXPayResult")) {
                boolean isSuc = intent.getBooleanExtra("WXPayResult", false);
                String msg = intent.getStringExtra("WXPayResultMsg");
                dismissProgress();
                if (isSuc) {
                    PayEventReporter.reportPaySuccess(orderId, "wxPay");
                    handlePaySuccess();
                } else {
                    PayEventReporter.reportPayFailed(orderId, "wxPay");
                    dismissProgress();
                    ToastUtils.show(
                            getApplicationContext(),(msg + " "
                                        + getResources().getString(
                                        R.string.pay_failed)));
                    postPayState();

                }

                if (wxPayReceiver != null) {
                    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
                }
            }
        }
    }


    @Override
    public void onCheckRequired() {
        dismissProgress();
        ToastUtils.show(getApplicationContext(), R.string.pay_success);
        handlePaySuccess();
    }

}
