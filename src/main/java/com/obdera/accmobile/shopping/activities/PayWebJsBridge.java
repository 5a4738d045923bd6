/*
 * JavaScript bridge for PayWebH5Activity's pay page. Each page-callable method starts one payment
 * route and uses the activity's orderId, payType, courseIds, payRequest, progress dialog and
 * network check. Most routes report a pay start through PayEventReporter and stop when
 * checkNetwork fails, but the order of those two steps differs between methods. Helpers, timers
 * and the study-card flow are given the activity as their callback or listener, so results come
 * back to the activity, not to this bridge.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.pay.AlipayProvider;
import com.obdera.accmobile.pay.OrderRequestCallback;
import com.obdera.accmobile.pay.StudyCardProvider;
import com.obdera.accmobile.pay.WXPayTask;
import com.obdera.accmobile.common.PayEventReporter;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import lib.common.app.info.AppInfoHelper;
import lib.core.pay.StudyCardPayHelper;
import pay.flow.PayCallbackTimer;
import app.pay.alipay.AlipayHelper;
import app.pay.wxpay.WXPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayWebJsBridge extends JsBridge {
    final PayWebH5Activity activity;

    PayWebJsBridge(PayWebH5Activity activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void fqPayFinished(String result) {
        // payMoney is set to the raw result string before anything else. Only an exact "ok"
        // reports a start and, if the network is up, jumps to the result page; any other value,
        // including empty, does nothing further.
        activity.payMoney = result;
        Logger.debug(activity.logTag, "fqPayFinished");
        if (StringUtils.isNotEmpty(result)) {
            if ("ok".equals(result)) {
                PayEventReporter.reportPayStart(activity.orderId, "fqPay");
                if (!activity.checkNetwork()) {
                    return;
                }
                activity.jumpToResult(activity);
            }
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void huabeiPayFinished(String body) {
        // The start is reported before parsing, so it is reported even when the network check
        // fails or the body is not valid JSON.
        PayEventReporter.reportPayStart(activity.orderId, "huabeiPay");
        try {
            Logger.debug(activity.logTag, "huabeiPayFinished");
            if (!activity.checkNetwork()) {
                return;
            }
            // body must hold string fields selectedTimes and orderMoney. For example,
            // {"selectedTimes":"3","orderMoney":"100"} builds an AlipayProvider with periods "3",
            // total "100" and the flag 1, where startAliPay passes 0.
            JSONObject jsonObject = new JSONObject(body);
            String huabeiPeriods = jsonObject.getString("selectedTimes");
            String totalMoney = jsonObject.getString("orderMoney");
            activity.payMoney = totalMoney;
            AlipayHelper helper = new AlipayHelper(activity, new AlipayProvider(activity, huabeiPeriods, totalMoney,
                    1, activity.payType, activity.courseIds));
            helper.setCallback(activity);
            helper.startThread();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void startAccountPay() {
        // Here the network check comes before the start report, so no start is reported while
        // offline.
        if (!activity.checkNetwork()) {
            return;
        }
        PayEventReporter.reportPayStart(activity.orderId, "account");
        // 显示提交进度
        activity.showProgress(activity.getResources().getString(R.string.pay_progress));
        // No amount comes from the page. The timer wraps an OrderRequestCallback built from
        // payType, courseIds, the session org name and hostContext, and reports to the activity as
        // its listener.
        PayCallbackTimer callbackTimer = new PayCallbackTimer(new OrderRequestCallback(activity.payType,
                activity.courseIds, SessionFacade.getOrgName(), activity.hostContext));
        callbackTimer.setListener(activity);
        callbackTimer.start();
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void startAliPay(String orderMoney) {
        // payMoney is set and the start reported even when orderMoney is empty; only a non-empty
        // amount goes on to the network check, the progress dialog and the AlipayHelper thread.
        activity.payMoney = orderMoney;
        PayEventReporter.reportPayStart(activity.orderId, "aliPay");
        Logger.info(activity.logTag, "支付宝支付,正在获取签名...");
        if (StringUtils.isNotEmpty(orderMoney)) {
            if (!activity.checkNetwork()) {
                return;
            }
            activity.showProgress(activity.getResources().getString(R.string.pay_progress));
            // Empty periods and the flag 0 mark a plain, non-installment order here, in contrast
            // to huabeiPayFinished.
            AlipayHelper helper = new AlipayHelper(activity, new AlipayProvider(activity, "", orderMoney,
                    0, activity.payType, activity.courseIds));
            helper.setCallback(activity);
            helper.startThread();
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void startStudyCardPay() {
        PayEventReporter.reportPayStart(activity.orderId, "studyCard");
        if (!activity.checkNetwork()) {
            return;
        }
        // Takes no amount from the page; the helper is attached to the activity for results and
        // started with the session org name and user grade.
        StudyCardPayHelper studyCardPayHelper = new StudyCardPayHelper(activity, new StudyCardProvider());
        studyCardPayHelper.attach(activity);
        studyCardPayHelper.start(SessionFacade.getOrgName(), SessionFacade.getUserGrade());
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void startUnoinPay(String totalMoney) {
        // Plain union pay with an empty installment count; this bridge method does no network
        // check or start report itself.
        activity.commonUnionPay("", totalMoney);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void startWXPay(String orderMoney) {
        // payMoney is set and the network checked before the amount is tested; an empty amount
        // then does nothing else.
        activity.payMoney = orderMoney;
        if (!activity.checkNetwork()) {
            return;
        }
        if (!TextUtils.isEmpty(orderMoney)) {
            // 微信支付
            PayEventReporter.reportPayStart(activity.orderId, "wxPay");
            // 绑定广播
            IntentFilter filter = new IntentFilter();
            // 设置它的action
            filter.addAction(activity.getPackageName() + ".action.WXPayResult");
            // Any receiver from an earlier attempt is unregistered before a new one is made, so
            // repeated calls leave only one WxPayResultReceiver listening for the package-scoped
            // WXPayResult action.
            if (activity.wxPayReceiver != null) {
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(activity.wxPayReceiver);
            }
            // activity.new is needed because WxPayResultReceiver is an inner class of
            // PayWebH5Activity.
            activity.wxPayReceiver = activity.new WxPayResultReceiver();
            LocalBroadcastManager.getInstance(
                    activity.getApplicationContext()).registerReceiver(activity.wxPayReceiver, filter);
            // The app id, API base, order path and key come from ConfigManager properties; the
            // request URL is courseapi followed directly by WX_PAY_REQUEST.
            String appId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
            String url = ConfigManager.getInstance().getProperties().getProperty("courseapi");
            String order = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_REQUEST");
            String personalKey = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY");
            WXPayCallback wxPayCallback = new PayWebH5PayCallback(this);
            String clientAppId = AppInfoHelper.getAppId(activity.hostContext);
            String userId = SessionFacade.getUserId();
            String userName = AppPreferences.getInstance().getUserName();
            // Both are fixed "1" values passed through to WXPayTask.
            String operatingsystem = "1";
            String flag = "1";
            WXPayTask wxPayTask = new WXPayTask(activity.hostContext, appId, wxPayCallback);
            // Twelve values go in as positional execute arguments, so their order has to stay in
            // step with what WXPayTask expects.
            wxPayTask.execute(
                    url + order,
                    personalKey,
                    appId,
                    SessionFacade.getSessionToken(),
                    orderMoney,
                    operatingsystem,
                    userName,
                    flag,
                    clientAppId,
                    userId,
                    activity.payType,
                    activity.courseIds);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void toHuaWeiPay(String orderMoney) {
        // Reports the start and checks the network before the amount is validated; an empty amount
        // only logs an error.
        PayEventReporter.reportPayStart(activity.orderId, "huaweiPay");
        if (!activity.checkNetwork()) {
            return;
        }
        Logger.debug(activity.logTag, "startHuaWeiPay");
        if (!TextUtils.isEmpty(orderMoney)) {
            activity.showProgress(activity.getResources().getString(R.string.pay_progress));
            // The installment count is cleared and the amount and android pay type 2 are set on
            // the shared payRequest before the flow starts.
            activity.payRequest.setUnionFqNum("");
            activity.payRequest.setPayMoney(orderMoney);
            activity.payRequest.setAndroidPayType(String.valueOf(2));
            activity.payPresenter.startHuaweiPayFlow();
        } else {
            Logger.error(activity.logTag, "startHuaWeiPay orderMoney is empty");
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void toXiaoMiPay(String orderMoney) {
        // Same steps as toHuaWeiPay, except it uses android pay type 1 and startMiPayFlow.
        PayEventReporter.reportPayStart(activity.orderId, "MiPay");
        if (!activity.checkNetwork()) {
            return;
        }
        Logger.debug(activity.logTag, "startXiaoMiPay");
        if (!TextUtils.isEmpty(orderMoney)) {
            activity.showProgress(activity.getResources().getString(R.string.pay_progress));
            activity.payRequest.setUnionFqNum("");
            activity.payRequest.setPayMoney(orderMoney);
            activity.payRequest.setAndroidPayType(String.valueOf(1));
            activity.payPresenter.startMiPayFlow();
        } else {
            Logger.error(activity.logTag, "startXiaoMiPay orderMoney is empty");
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void unoinPayFinished(String body) {
        // Union installment route: body supplies selectedTimes and orderMoney, which are passed to
        // commonUnionPay. Unlike huabeiPayFinished, it neither reports a start nor checks the
        // network here, and bad JSON is printed and ignored.
        try {
            Logger.debug(activity.logTag, "unoinPayFinished");
            JSONObject jsonObject = new JSONObject(body);
            String huabeiPeriods = jsonObject.getString("selectedTimes");
            String totalMoney = jsonObject.getString("orderMoney");
            activity.commonUnionPay(huabeiPeriods, totalMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
