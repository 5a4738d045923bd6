/*
 * Relays WeChat pay progress to the activity: onAppRegistered shows a progress indicator with the
 * pay message, and onPayFinished hides it again.
 */
package com.obdera.accmobile.personal.activity;

import app.pay.wxpay.WXPayCallback;

import com.obdera.accmobile.R;

/**
 * 支付回调
 */
class AccountWebActivityCallback implements WXPayCallback {
    final AccountWebActivity activity;

    AccountWebActivityCallback(AccountWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayFinished() {
        activity.hideProgress();
    }

    @Override
    public void onAppRegistered() {
        activity.showProgress(activity.getResources().getString(R.string.pay_show_message));
    }
}
