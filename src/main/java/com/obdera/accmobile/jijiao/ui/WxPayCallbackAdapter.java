/*
 * Passed as the WXPayTask callback by JijiaoH5JsBridge.startWXPay; that flow observes the payment
 * result through the broadcast receiver it registers.
 */
package com.obdera.accmobile.jijiao.ui;

import app.pay.wxpay.WXPayCallback;

/** WXPayCallback whose callbacks do nothing */
class WxPayCallbackAdapter implements WXPayCallback {
    final JijiaoH5JsBridge bridge;

    WxPayCallbackAdapter(JijiaoH5JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPayFinished() {}

    @Override
    public void onAppRegistered() {}
}
