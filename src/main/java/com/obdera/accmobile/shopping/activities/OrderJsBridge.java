/*
 * Exposes the JavaScript callbacks of the order web page and turns each into navigation within the
 * app: address and pickup screens, the mail type choice, payment, recharge, or a return to the
 * order list. The methods read and write shared fields on OrderCommonWebActivity, so the orderId
 * that pay stores is the one later address and mail type calls carry. recharge hands its outcome
 * to RechargeCallback, which reloads the page after a successful top-up.
 */
package com.obdera.accmobile.shopping.activities;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.pay.StudyCardProvider;
import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import lib.core.pay.StudyCardPayHelper;

class OrderJsBridge extends JsBridge {
    final OrderCommonWebActivity activity;


    OrderJsBridge(OrderCommonWebActivity activity, X5WebView wv) {
        super(wv);
        this.activity = activity;
    }

    @JavascriptInterface
    public void addAddress(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt and optString fall back to 0 and an empty string for absent keys, so every
            // field read here is optional.
            int flag = jsonObject.optInt("flag");
            String operationType = jsonObject.optString("operationType");
            String postHisId = jsonObject.optString("postHisID");
            String updatePostType = jsonObject.optString("updatePostType");
            String addressType = jsonObject.optString("addressType");
            int type = 0;
            // updatePostType, when present, must parse as an integer; when it is empty, type stays
            // 0.
            if (!TextUtils.isEmpty(updatePostType)) {
                type = Integer.parseInt(updatePostType);
            }
            // 客户自提
            if ("2".equals(addressType)) {
                // addressType 2 goes to the pickup screen with the contact fields; any other value
                // is routed by operationType.
                String mobile = jsonObject.optString("mobile");
                String applyInvoice = jsonObject.optString("payedOrderApplyInvoice");
                String remarkName = jsonObject.optString("fullName");
                CustomerPickUpActivity.startActivityWithTagUrl(activity.orderId, applyInvoice,
                        String.valueOf(flag), mobile, remarkName, activity, activity.currentUrl);
                // 普通地址
            } else {
                // operationType add opens the editor and edit opens the address list; any other
                // value does nothing.
                if ("add".equals(operationType)) {
                    AddressEditActivity.startWithTag(activity, activity.orderId, postHisId, flag, type, activity.currentUrl);
                } else if ("edit".equals(operationType)) {
                    AddressListActivity.startForOrderWithTag(activity, activity.orderId, postHisId, flag, type, activity.currentUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void addPostType(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each field is passed on as read, so missing keys reach MailTypeActivity as empty
            // strings or 0. Any exception is logged rather than thrown back to the page.
            String sendTypeId = jsonObject.optString("sendTypeID");
            int flag = jsonObject.optInt("flag");
            String isInvoice = jsonObject.optString("isInvoice");
            String postHisId = jsonObject.optString("postHisID");
            MailTypeActivity.start(activity, activity.orderId,
                    sendTypeId, flag, isInvoice, postHisId);
        } catch (Exception e) {
            Logger.error("wangxiao", OrderCommonWebActivity.TAG + e);
        }
    }

    @JavascriptInterface
    public void gotoViewOrder() {
        // Posts a String event tagged reloadOrder for its subscribers before closing this page.
        EventBus.getDefault().post("回到已完成订单界面 刷新", "reloadOrder");
        activity.finish();
    }

    @JavascriptInterface
    public void pay(String json) {
        try {
            // The click is tracked before parsing, so it is recorded even when the JSON is bad.
            EventStatistics.trackNavButtonClick("确认订单", "去支付");

            JSONObject jsonObject = new JSONObject(json);
            Double payMoney = jsonObject.optDouble("payMoney");
            String cousesMoney = jsonObject.optString("cousesMoney");
            // source and orderID overwrite the activity's fields, so later calls and page
            // navigations use this order id.
            activity.fromPage = jsonObject.optString("source");
            activity.orderId = jsonObject.optString("orderID");
            // payMoney is unboxed for the comparison. A value of 0 shows the activity's pay dialog
            // with cousesMoney, and anything else opens the payment page; e.g. 12.5 is passed on
            // as the string 12.5. A missing payMoney gives NaN, which takes the payment page
            // branch.
            if (payMoney == 0) {
                activity.showPayDialog(cousesMoney);
            } else {
                // 进入支付页
                PayWebActivity.start(activity, activity.orderId,
                        String.valueOf(payMoney), activity.payType, activity.courseIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void recharge() {
        // 充值
        StudyCardPayHelper confirmOrder = new StudyCardPayHelper(activity,
                new StudyCardProvider());
        // The callback is attached before start, and the organisation name and user grade from
        // SessionFacade are then passed to start.
        confirmOrder.attach(new RechargeCallback(this));
        confirmOrder.start(SessionFacade.getOrgName(), SessionFacade.getUserGrade());
    }
}
