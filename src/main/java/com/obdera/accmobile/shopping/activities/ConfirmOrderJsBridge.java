/*
 * Receives calls from the order confirmation web page and turns each one into native navigation or
 * payment. The pay, addAddress and addPostType methods parse the page's JSON argument and write
 * the payment order id into the activity's shared upgradeOrderId field. For upgrade orders they
 * then stop unless saveUpgradeOrderId accepts the JSON. The voucher method uses whatever id that
 * field holds when it is called, including one written by an earlier call from the page.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.pay.StudyCardProvider;
import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.pay.StudyCardPayHelper;

class ConfirmOrderJsBridge extends JsBridge {
    final ConfirmOrderH5Act activity;

    ConfirmOrderJsBridge(ConfirmOrderH5Act confirmOrderH5Act, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = confirmOrderH5Act;
    }

    @JavascriptInterface
    public void pay(String str) {
        EventStatistics.trackNavButtonClick("确认订单", "去支付");
        try {
            JSONObject json = new JSONObject(str);
            // optDouble gives NaN for a missing or non-numeric value, and NaN never equals 0.0, so
            // such input takes the payment branch below rather than the deduct dialog.
            Double payMoney = Double.valueOf(json.optDouble("payMoney"));
            String coursesMoney = json.optString("cousesMoney");
            // The id is stored before the upgrade check, so the field holds the new id even when
            // the method returns early.
            this.activity.upgradeOrderId = json.optString("payOrderID");
            if (this.activity.isUpgrade && !this.activity.saveUpgradeOrderId(json)) {
                return;
            }
            // A payMoney of exactly 0 sends the course amount to the deduct dialog. Any other
            // value, for example 12.5, is passed as the string "12.5" to the payment screen,
            // together with the order id, the pay type and the course ids.
            if (payMoney.doubleValue() == 0.0d) {
                this.activity.showDeductDialog(coursesMoney);
            } else {
                PayWebActivity.start(this.activity, this.activity.upgradeOrderId, String.valueOf(payMoney), this.activity.payType, this.activity.courseIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void addAddress(String str) {
        try {
            JSONObject json = new JSONObject(str);
            int flag = json.optInt("flag");
            String operationType = json.optString("operationType");
            String postHisId = json.optString("postHisID");
            String addressType = json.optString("addressType");
            this.activity.upgradeOrderId = json.optString("payOrderID");
            // The returned address id is also kept on the activity, even when the upgrade check
            // below stops the method.
            this.activity.addressId = json.optString("returnData");
            if (this.activity.isUpgrade && !this.activity.saveUpgradeOrderId(json)) {
                return;
            }
            // An addressType of "2" takes the pick-up path whatever operationType is. Otherwise
            // "add" opens the editor and "edit" opens the address list, and any other value does
            // nothing. optString gives an empty string for a missing key, so the equals calls
            // cannot throw.
            if ("2".equals(addressType)) {
                String mobile = json.optString("mobile");
                String fullName = json.optString("fullName");
                String applyInvoice = json.optString("payedOrderApplyInvoice");
                CustomerPickUpActivity.startActivity(this.activity.upgradeOrderId, applyInvoice, String.valueOf(flag), mobile, fullName, this.activity);
            } else if (operationType.equals("add")) {
                AddressEditActivity.start(this.activity, this.activity.upgradeOrderId, postHisId, flag);
            } else if (operationType.equals("edit")) {
                AddressListActivity.startForOrder(this.activity, this.activity.upgradeOrderId, postHisId, flag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void addPostType(String str) {
        try {
            JSONObject json = new JSONObject(str);
            int flag = json.optInt("flag");
            String sendTypeId = json.optString("sendTypeID");
            String isInvoice = json.optString("isInvoice");
            String postHisId = json.optString("postHisID");
            this.activity.upgradeOrderId = json.optString("payOrderID");
            if (this.activity.isUpgrade && !this.activity.saveUpgradeOrderId(json)) {
                return;
            }
            MailTypeActivity.start(this.activity, this.activity.upgradeOrderId, sendTypeId, flag, isInvoice, postHisId);
        } catch (Exception e) {
            Logger.error("wangxiao", ConfirmOrderH5Act.TAG + e);
        }
    }

    @JavascriptInterface
    public void voucher() {
        CouponChooseActivity.startCouponChoose(this.activity, this.activity.upgradeOrderId);
    }

    @JavascriptInterface
    public void recharge() {
        // A new study card helper is built on each call, attached to the activity, and started
        // with the session's organisation name and user grade.
        StudyCardPayHelper rechargeHelper = new StudyCardPayHelper(this.activity, new StudyCardProvider());
        rechargeHelper.attach(this.activity);
        rechargeHelper.start(SessionFacade.getOrgName(), SessionFacade.getUserGrade());
    }
}
