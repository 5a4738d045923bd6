/*
 * WXPayCallback used by the bridge's startWXPay. It shows the pay progress text when
 * onAppRegistered fires and dismisses it in onPayFinished, both on the bridge's PayWebH5Activity.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;

import app.pay.wxpay.WXPayCallback;

class PayWebH5PayCallback implements WXPayCallback {
    final PayWebJsBridge bridge;

    PayWebH5PayCallback(PayWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPayFinished() {
        bridge.activity.dismissProgress();
    }

    @Override
    public void onAppRegistered() {
        bridge.activity.showProgress(bridge.activity.getResources().getString(R.string.pay_progress));
    }
}
