package com.obdera.accmobile.shopping.activities;

import com.obdera.framework.util.ToastUtils;

class RechargeCallback implements e.e.q.f_2.b_2 {
    final OrderJsBridge bridge;

    RechargeCallback(OrderJsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Both outcomes dismiss the progress. On success the page reloads.
     */
    @Override
    public void c() {
        bridge.activity.dismissProgress();
        ToastUtils.show(bridge.activity.getApplicationContext(),
                "充值成功", 1);
        // The web view may be null here, in which case only the toast is shown.
        if (bridge.activity.webView != null) {
            bridge.activity.webView.reload();
        }

    }

    @Override
    public void d() {
        bridge.activity.dismissProgress();
        ToastUtils.show(bridge.activity.getApplication(), "充值失败", 0);
    }
}
