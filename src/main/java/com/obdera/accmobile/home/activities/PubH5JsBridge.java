/*
 * Exposes native actions to the H5 detail page's JavaScript through methods marked
 * JavascriptInterface. They start practice, open the image picker, share text, open tasks, set a
 * result, start a WeChat pay task and open the gold shop; several finish the activity. The pay
 * path swaps a fresh result receiver onto the activity and gives the task a PubH5PayCallback built
 * from this bridge.
 */
package com.obdera.accmobile.home.activities;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.pay.wxpay.WXPayTask;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.recommend.request.RecommendReporter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.accmobile.shopping.view.ImagePickDialog;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class PubH5JsBridge extends JsBridge {

    final PubH5DetailAcitivty activity;

    PubH5JsBridge(PubH5DetailAcitivty acitivty, X5WebView webView) {
        super(webView);
        this.activity = acitivty;
    }

    @JavascriptInterface
    public void startPractice(String organization, String scoId, String needRefresh) {
        // Nothing happens unless the page's organization equals the session's. In that case the
        // recommendation is reported, practice is launched for scoId, and this page closes.
        if (SessionFacade.getOrgName() != null && SessionFacade.getOrgName().equals(organization)) {
            EventTracker.trackAppEvent("点击-智能推荐（临时）");
            RecommendReporter.report(SessionFacade.getOrgName(), scoId, "1", "1");
            DoQuestionLauncher.startDoQuestion(activity, "", scoId, 23);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void callAppNativeImagePicker() {
        new ImagePickDialog(activity).show();
    }

    @JavascriptInterface
    public void getContent(String content) {
        // A null from JavaScript becomes an empty string before shareContent is called.
        if (content == null) {
            content = "";
        }
        activity.shareContent(content);
    }

    @JavascriptInterface
    public void jxjySelectCourseSuccess() {
        activity.goBackOrFinish();
    }

    @JavascriptInterface
    public void jumpMyTask() {
        activity.openPage(MyTaskActivity.class);
    }

    @JavascriptInterface
    public void appAddInfoCallback() {
        activity.setResult(20);
        activity.finish();
    }

    @JavascriptInterface
    public void startWXPay(String json) {
        // When isFastClick(3000) reports a repeat, the call returns without starting a payment.
        if (ExitTimerUtils.isFastClick(3000)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                String bankId = jsonObject.optString("bankId");
                String totalFee = jsonObject.optString("totalFee");
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(activity.getPackageName() + ".action.WXPayResult");
                // Any receiver from an earlier payment is unregistered first, so only one stays
                // registered for the result action.
                if (activity.wxPayReceiver != null) {
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(activity.wxPayReceiver);
                }
                activity.wxPayReceiver = activity.new WxPayResultReceiver();
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.wxPayReceiver, intentFilter);
                // The app id, API base, request path and key all come from ConfigManager
                // properties. The request URL is the base followed by the path.
                final String wxAddId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
                String jjpatUrl = ConfigManager.getInstance().getProperties().getProperty("jijiaoapi");
                String wxUrl2 = ConfigManager.getInstance().getProperties().getProperty("WX_PAY_REQUEST_JIJIAO");
                String key = ConfigManager.getInstance().getProperties().getProperty("JIJIAOAPI_KEY");
                PubH5PayCallback call = new PubH5PayCallback(this);
                // Missing bankId or totalFee values reach the task as empty strings from
                // optString. Malformed JSON is caught below and only logged.
                new WXPayTask(activity.getApplicationContext(), wxAddId, call).execute(jjpatUrl + wxUrl2, key, bankId, totalFee, "1");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @JavascriptInterface
    public void OpenGoldShop(String url) {
        // Without a dbredirect= marker, the store opens with an empty url. Otherwise the text
        // after the marker is used; for example, "a?dbredirect=b" opens with "b".
        if (TextUtils.isEmpty(url) || !url.contains("dbredirect=")) {
            StoreActivity.start(activity, "");
        } else {
            String[] strings = url.split("dbredirect=");
            // Two or more markers, or nothing after the marker, return early. For example, a url
            // ending in the marker splits into one piece.
            if (strings == null || strings.length != 2) {
                return;
            }
            url = strings[1];
            if (TextUtils.isEmpty(url)) {
                return;
            }
            StoreActivity.start(activity, url);
        }
        // Reached only after StoreActivity.start, so the early returns leave this page open.
        activity.finish();
    }
}
