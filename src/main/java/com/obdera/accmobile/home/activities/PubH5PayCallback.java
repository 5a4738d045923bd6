/*
 * Links the WeChat pay task to the H5 activity reached through the bridge. A loading progress is
 * shown once the app is registered and dismissed when paying finishes.
 */
package com.obdera.accmobile.home.activities;

import app.pay.wxpay.WXPayCallback;

import com.obdera.accmobile.R;

class PubH5PayCallback implements WXPayCallback {

    final PubH5JsBridge bridge;

    PubH5PayCallback(PubH5JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPayFinished() {
        this.bridge.activity.dismissProgress();
    }

    @Override
    public void onAppRegistered() {
        PubH5DetailAcitivty activity = this.bridge.activity;
        activity.showProgress(activity.getResources().getString(R.string.web_living_data_loading));
    }
}
