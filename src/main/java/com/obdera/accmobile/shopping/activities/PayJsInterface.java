/*
 * JavaScript bridge that lets the payment page in PayWebActivity start each payment channel. Most
 * entry points report the attempt, stop when the network is unavailable, show progress, and then
 * hand off to a channel helper. The helpers use the activity's shared orderId, payType, courseIds,
 * payRequest and payPresenter and report back to the activity as listener or callback. WeChat Pay
 * is deferred to WxPayCallback after a login check, and CMB opens CmbWebActivity for a result.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.pay.AlipayProvider;
import com.obdera.accmobile.pay.OrderRequestCallback;
import com.obdera.accmobile.pay.StudyCardProvider;
import com.obdera.accmobile.common.PayEventReporter;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.pay.StudyCardPayHelper;
import pay.flow.PayCallbackTimer;
import app.pay.alipay.AlipayHelper;

class PayJsInterface extends JsBridge {
    /**
     * Package-private so WxPayCallback can reach the activity through this bridge.
     */
    final PayWebActivity payActivity;

    PayJsInterface(PayWebActivity payActivity, X5WebView webView) {
        super(webView);
        this.payActivity = payActivity;
    }

    /**
     * 启动支付
     */
    @JavascriptInterface
    public void startAccountPay() {
        // The attempt is reported before the network check, so offline attempts are counted too.
        PayEventReporter.reportPayStart(payActivity.orderId, "account");
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        payActivity.showProgress(payActivity.getResources().getString(R.string.pay_requesting));

        // PayCallbackTimer drives the order request and reports to payActivity as its listener.
        OrderRequestCallback requestCallback = new OrderRequestCallback(payActivity.payType, payActivity.courseIds,
                SessionFacade.getAccountId(), payActivity.context);

        PayCallbackTimer timer = new PayCallbackTimer(requestCallback);
        timer.setListener(payActivity);
        timer.start();
    }

    @JavascriptInterface
    public void startStudyCardPay() {
        PayEventReporter.reportPayStart(payActivity.orderId, "studyCard");
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        // No progress dialog is shown here. The helper is attached to the activity and started
        // with the session's account id and name.
        StudyCardPayHelper studyCardPayHelper = new StudyCardPayHelper(payActivity, new StudyCardProvider());
        studyCardPayHelper.attach(payActivity);
        studyCardPayHelper.start(SessionFacade.getAccountId(), SessionFacade.getAccountName());
    }

    /**
     * 开始支付宝签名请求
     *
     * @param orderMoneyStr 支付金额
     */
    @JavascriptInterface
    public void startAliPay(String orderMoneyStr) {
        Logger.info(payActivity.logTag, "支付宝支付,正在获取签名...");
        PayEventReporter.reportPayStart(payActivity.orderId, "aliPay");
        // An empty amount is logged and reported but starts no payment and shows no progress.
        if (StringUtils.isNotEmpty(orderMoneyStr)) {
            if (!payActivity.checkNetworkAvailable()) {
                return;
            }
            payActivity.showProgress(payActivity.getResources().getString(R.string.pay_requesting));
            // Passes "" and 0 where huabeiPayFinished passes selectedTimes and 1; otherwise the
            // two Alipay flows are built the same way.
            AlipayHelper alipayHelper = new AlipayHelper(payActivity,
                    new AlipayProvider(payActivity, "", orderMoneyStr, 0, payActivity.payType, payActivity.courseIds));
            alipayHelper.setCallback(payActivity);
            alipayHelper.startThread();
        }
    }

    @JavascriptInterface
    public void startUnoinPay(String orderMoney) {
        // No report or network check here. The first argument is empty, unlike unoinPayFinished,
        // which passes selectedTimes.
        payActivity.commonUnionPay("",orderMoney);
    }

    @JavascriptInterface
    public void unoinPayFinished(String jsonStr) {
        try {
            Logger.debug(payActivity.logTag, "unoinPayFinished");
            // Expects string fields selectedTimes and orderMoney. For example,
            // {"selectedTimes":"3","orderMoney":"100.00"} calls commonUnionPay("3","100.00"). Bad
            // JSON or a missing key is caught and printed, and nothing starts.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String hbFqNum = jsonObject.getString("selectedTimes");
            String orderMoney = jsonObject.getString("orderMoney");
            payActivity.commonUnionPay(hbFqNum,orderMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void startWXPay(String jsStr) {
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        payActivity.showProgress(payActivity.getResources().getString(R.string.pay_requesting));
        // Progress is shown before the login check, and WxPayCallback.onFail dismisses it.
        LoginChecker.LoginCheckListener listener = new WxPayCallback(this, jsStr);
        LoginChecker.checkLogin(listener);
    }

    @JavascriptInterface
    public void toXiaoMiPay(String orderMoney) {
        PayEventReporter.reportPayStart(payActivity.orderId, "MiPay");
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        Logger.debug(payActivity.logTag, "startXiaoMiPay");
        if (!TextUtils.isEmpty(orderMoney)) {
            payActivity.showProgress(payActivity.getResources().getString(R.string.pay_requesting));
            // payRequest is shared with the Huawei flow, so the instalment field is cleared and
            // the pay type is set ("1" here, "2" for Huawei) before each use.
            payActivity.payRequest.setUnionFqNum("");
            payActivity.payRequest.setPayMoney(orderMoney);
            payActivity.payRequest.setAndroidPayType(String.valueOf(1));
            payActivity.payPresenter.startMiPayFlow();
        } else {
            Logger.error(payActivity.logTag, "startXiaoMiPay orderMoney is empty");
        }
    }

    @JavascriptInterface
    public void toHuaWeiPay(String orderMoney) {
        PayEventReporter.reportPayStart(payActivity.orderId, "huaweiPay");
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        Logger.debug(payActivity.logTag, "startHuaWeiPay");
        if (!TextUtils.isEmpty(orderMoney)) {
            payActivity.showProgress(payActivity.getResources().getString(R.string.pay_requesting));
            payActivity.payRequest.setUnionFqNum("");
            payActivity.payRequest.setPayMoney(orderMoney);
            payActivity.payRequest.setAndroidPayType(String.valueOf(2));
            payActivity.payPresenter.startHuaweiPayFlow();
        } else {
            Logger.error(payActivity.logTag, "startHuaWeiPay orderMoney is empty");
        }
    }

    @JavascriptInterface
    public void huabeiPayFinished(String jsonStr) {
        PayEventReporter.reportPayStart(payActivity.orderId, "huabeiPay");
        try {
            // The attempt is already reported even if the network check or JSON parsing then stops
            // the flow.
            if (!payActivity.checkNetworkAvailable()) {
                return;
            }
            Logger.debug(payActivity.logTag, "huabeiPayFinished");
            JSONObject jsonObject = new JSONObject(jsonStr);
            String hbFqNum = jsonObject.getString("selectedTimes");
            String orderMoney = jsonObject.getString("orderMoney");
            AlipayHelper alipayHelper = new AlipayHelper(payActivity,
                    new AlipayProvider(payActivity, hbFqNum, orderMoney, 1, payActivity.payType, payActivity.courseIds));
            alipayHelper.setCallback(payActivity);
            alipayHelper.startThread();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void fqPayFinished(String jsonStr) {
        Logger.debug(payActivity.logTag, "fqPayFinished");
        // Only the exact string "ok" counts. The success is then reported and handled once the
        // network is confirmed.
        if (StringUtils.isNotEmpty(jsonStr) && "ok".equals(jsonStr)) {
            if (!payActivity.checkNetworkAvailable()) {
                return;
            }
            PayEventReporter.reportPaySuccess(payActivity.orderId, "fqPay");
            payActivity.handlePaySuccess();
        }
    }

    /*招行支付*/
    @JavascriptInterface
    public void startCMBPay(String orderMoney) {
        if (!payActivity.checkNetworkAvailable()) {
            return;
        }
        PayEventReporter.reportPayStart(payActivity.orderId, "cmbPay");
        Intent intent = new Intent(payActivity.context, CmbWebActivity.class);
        intent.putExtra("orderMoneyStr", orderMoney);
        intent.putExtra("payType", payActivity.payType);
        intent.putExtra("courseids", payActivity.courseIds);
        // Request code 665 identifies this result when CmbWebActivity returns.
        payActivity.startActivityForResult(intent, 665);
    }

}
