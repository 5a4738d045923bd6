/*
 * Receives the outcome of the study card recharge started by OrderJsBridge.recharge and updates
 * the order page. Both outcomes dismiss the progress indicator and show a toast.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.Toast;
import com.obdera.framework.util.ToastUtils;

import lib.core.pay.view.ConfirmOrderView;

class RechargeCallback implements ConfirmOrderView {
    final OrderJsBridge bridge;

    RechargeCallback(OrderJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onRechargeSuccess() {
        bridge.activity.dismissProgress();
        ToastUtils.show(bridge.activity.getApplicationContext(),
                "充值成功", Toast.LENGTH_LONG);
        // The page is reloaded only on success, and only when the activity's webView exists.
        if (bridge.activity.webView != null) {
            bridge.activity.webView.reload();
        }

    }

    @Override
    public void onRechargeFailed() {
        bridge.activity.dismissProgress();
        ToastUtils.show(bridge.activity.getApplication(), "充值失败", Toast.LENGTH_SHORT);
    }
}
