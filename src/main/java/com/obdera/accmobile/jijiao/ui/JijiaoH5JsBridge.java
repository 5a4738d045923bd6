/*
 * Exposes methods that pages loaded in JijiaoH5Activity's X5WebView can call from JavaScript. The
 * jxjy success callbacks and startAliPay show a toast where one is given, then send the activity
 * back through returnToSubject. Registration success passes the uid from its JSON to loginByUid.
 * startWXPay reads order data from JSON, registers a local broadcast receiver for the payment
 * result, and runs WXPayTask with endpoints and keys taken from ConfigManager.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.wxpay.WXPayCallback;
import app.pay.wxpay.WXPayTask;

/** JavaScript interface bridge for JijiaoH5Activity pages */
class JijiaoH5JsBridge extends JsBridge {
    final JijiaoH5Activity activity;

    JijiaoH5JsBridge(JijiaoH5Activity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    // === Login/Auth callbacks ===

    @JavascriptInterface
    public void jxjyModifyUserInfoSuccess() {
        ToastUtils.showToast(activity, "修改成功", Toast.LENGTH_LONG);
        activity.returnToSubject();
    }

    @JavascriptInterface
    public void jxjyReplaceStudySuccess() {
        activity.returnToSubject();
    }

    @JavascriptInterface
    public void jxjySelectCourseSuccess() {
        ToastUtils.showToast(activity, "选课成功", Toast.LENGTH_LONG);
        activity.returnToSubject();
    }

    @JavascriptInterface
    public void jxjyStudyCardPaySuccess() {
        activity.returnToSubject();
    }

    @JavascriptInterface
    public void jxjyUserRegisterSuccess(String json) {
        // uid stays 0 when the JSON is empty, malformed or lacks "uid" (optInt returns 0 for a
        // missing key), and loginByUid is still called with it.
        int uid = 0;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                uid = obj.optInt("uid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loginByUid(uid);
    }

    // === Payment methods ===

    @JavascriptInterface
    public void startAliPay(String orderInfo) {
        // Only shows the order string next to a label and returns to the subject page; nothing
        // here contacts a payment service.
        ToastUtils.showToast(activity, "支付宝" + orderInfo, Toast.LENGTH_LONG);
        activity.returnToSubject();
    }

    @JavascriptInterface
    public void startWXPay(String json) {
        // A call that ExitTimerUtils.isFastRepeat(3000) reports as a quick repeat returns here,
        // before any receiver or task is created.
        if (ExitTimerUtils.isFastRepeat(3000)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                String orderNo = obj.optString("bankId");
                String amount = obj.optString("totalFee");

                IntentFilter filter = new IntentFilter();
                filter.addAction(activity.getPackageName() + ".action.WXPayResult");
                // The previous activity.receiver is still in the field when unregisterPayReceiver
                // runs; only after that call is it replaced by the new receiver.
                activity.unregisterPayReceiver();
                activity.receiver = activity.new WxPayResultReceiver();
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.receiver, filter);

                String wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
                String apiKey = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_LIVE_API");
                String requestUrl = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_REQUEST_LIVE");
                String providerKey = ConfigManager.getInstance().getProperties().getProperty("JIJIAOAPI_KEY");

                WXPayCallback callback = new WxPayCallbackAdapter(this);
                // The request URL is apiKey and requestUrl joined. The other arguments are the
                // provider key, the order number, the amount and the constant "1".
                new WXPayTask(
                        activity.getApplicationContext(), wxAppId, callback
                ).execute(apiKey + requestUrl, providerKey, orderNo, amount, "1");
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, and it runs before registration, so
            // malformed JSON prints a trace with no receiver registered and no task started.
            e.printStackTrace();
        }
    }
}
