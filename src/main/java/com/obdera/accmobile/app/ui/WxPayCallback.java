/*
 * Ties WX pay task progress to the post activity's progress dialog. The dialog shows the
 * requesting text once the app registers and is dismissed when payment finishes.
 */
package com.obdera.accmobile.app.ui;

import app.pay.wxpay.WXPayCallback;
import com.obdera.accmobile.R;

class WxPayCallback implements WXPayCallback {

    final WxPayJsBridge bridge;

    WxPayCallback(WxPayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPayFinished() {
        bridge.activity.dismissProgress();
    }

    @Override
    public void onAppRegistered() {
        bridge.activity.showProgress(bridge.activity.getResources().getString(R.string.pay_requesting));
    }
}
