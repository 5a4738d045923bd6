/*
 * Login-check listener created by PayJsInterface.startWXPay. On success it registers a fresh local
 * receiver for the package's ".action.WXPayResult" broadcast on the pay activity. It then runs
 * WXPayTask with configured ids and URLs, session values and the page's pay data, and results
 * return through PayWebCallback wrapping this listener. On failure it may toast and always
 * dismisses the progress dialog.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.pay.WXPayTask;
import com.obdera.accmobile.common.PayEventReporter;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import lib.common.app.info.AppInfoHelper;

class WxPayCallback extends LoginChecker.LoginCheckListener {
    final PayJsInterface jsInterface;
    final String payData;

    WxPayCallback(PayJsInterface jsInterface, String payData) {
        this.jsInterface = jsInterface;
        this.payData = payData;
    }

    @Override
    public void onSuccess() {
        // With empty pay data nothing is reported or started.
        if (!TextUtils.isEmpty(payData)) {
            PayEventReporter.reportPayStart(jsInterface.payActivity.orderId, "wxPay");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(jsInterface.payActivity.getPackageName() + ".action.WXPayResult");
            // Unregistering any earlier receiver first means repeated attempts leave only one
            // receiver registered on the application context.
            if (jsInterface.payActivity.wxPayReceiver != null) {
                LocalBroadcastManager.getInstance(jsInterface.payActivity.getApplicationContext()).unregisterReceiver(jsInterface.payActivity.wxPayReceiver);
            }
            jsInterface.payActivity.wxPayReceiver = jsInterface.payActivity.new PayResultReceiver();
            LocalBroadcastManager.getInstance(jsInterface.payActivity.getApplicationContext()).registerReceiver(jsInterface.payActivity.wxPayReceiver,
                    intentFilter);
            String appid = ConfigManager.getInstance().getProperties().getProperty("wxappid");
            // The request URL is the courseapi property joined directly to WX_PAY_REQUEST.
            String baseUrl = ConfigManager.getInstance().getProperties().getProperty("courseapi");
            String wxPayUrl = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_REQUEST");
            String key = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
            PayWebCallback mDataCallback = new PayWebCallback(this);
            String channel = AppInfoHelper.getChannel(jsInterface.payActivity.context);
            String payUserId = SessionFacade.getUserId();
            String saleCode = AppPreferences.getInstance().getUserName();
            new WXPayTask(jsInterface.payActivity.context, appid, mDataCallback).execute(
                    baseUrl + wxPayUrl, key, appid, SessionFacade.getUid(), payData, "1", saleCode, "1", channel,
                    payUserId, jsInterface.payActivity.payType, jsInterface.payActivity.courseIds);
        }
    }

    @Override
    public void onFail(int code) {
        // Toasts only on the main thread. Code 45501 shows the network-error string, and any other
        // code is shown raw, such as "error-code:500". Progress is dismissed in every case.
        if (LoginChecker.isMainThread()) {
            if (45501 == code) {
                ToastUtils.showRes(jsInterface.payActivity.getApplicationContext(), R.string.book_list_network_error);
            } else {
                ToastUtils.showText(jsInterface.payActivity.getApplicationContext(), "error-code:" + code);
            }
        }
        jsInterface.payActivity.dismissProgress();
    }
}
