/*
 * Exposes startWXPay to page script. The method reads the bank id and fee from the JSON argument
 * and registers a local receiver for the pay result. It then starts a WXPayTask with endpoints
 * read from the config properties and a WxPayCallback for progress.
 */
package com.obdera.accmobile.app.ui;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.pay.wxpay.WXPayCallback;
import app.pay.wxpay.WXPayTask;

import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WX支付JS桥接.
 * 说明：
 * 桥接url加载界面与微信支付时的交互.
 */
class WxPayJsBridge extends JsBridge {
    final WebViewPostActivity activity;

    WxPayJsBridge(WebViewPostActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void startWXPay(String payJson) {
        // Calls that isFastClick(3000) flags as repeats return here, so a double tap starts only
        // one payment.
        if (ExitTimerUtils.isFastClick(3000)) {
            return;
        }
        try {
            // A null or empty payJson does nothing. Malformed JSON is only printed by the catch
            // below.
            if (!TextUtils.isEmpty(payJson)) {
                JSONObject payParams = new JSONObject(payJson);
                // optString tolerates missing keys, so the task can still run without a bank id or
                // fee.
                String bankId = payParams.optString("bankId");
                String price = payParams.optString("totalFee");
                IntentFilter wxpFilter = new IntentFilter();
                // The action is built from the package name, so only broadcasts with that exact
                // action reach the receiver.
                wxpFilter.addAction(activity.getPackageName() + ".action.WXPayResult");
                // Unregistering the previous receiver first keeps only one active, so a single
                // payment result is not handled twice.
                if (activity.wxPayReceiver != null) {
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(activity.wxPayReceiver);
                }
                activity.wxPayReceiver = activity.new WxPayResultReceiver();
                LocalBroadcastManager.getInstance(activity.getApplicationContext())
                        .registerReceiver(activity.wxPayReceiver, wxpFilter);
                String minipayAppID = ConfigManager.getInstance().getProperties().getProperty("wxappid");
                String baseUrl = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_LIVE_API");
                String wxpayUrl = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_REQUEST_LIVE");
                String pid = ConfigManager.getInstance().getProperties().getProperty("");
                String type = "1";
                WXPayCallback wxpayCallback = new WxPayCallback(this);
                // The arguments go in this order: request URL, pid, bankId, price, and type "1".
                // The URL is the base and the path joined with no separator.
                new WXPayTask(activity.getApplicationContext(), minipayAppID, wxpayCallback).execute(baseUrl + wxpayUrl, pid, bankId, price, type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
