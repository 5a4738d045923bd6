/*
 * Reacts to the payment timer of the order confirmation screen. Both callbacks dismiss the
 * progress display and show a long toast. A timeout reports pay state 0 at once. onCheckRequired
 * shows the pay_canceled message and posts PaySuccessRunnable to the UI thread, which sets state
 * 1.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

import pay.flow.PayCallbackTimer;

class PayCallback implements PayCallbackTimer.Listener {
    final ConfirmOrderH5Act activity;

    PayCallback(ConfirmOrderH5Act confirmOrderH5Act) {
        this.activity = confirmOrderH5Act;
    }

    @Override
    public void onTimeout() {
        this.activity.dismissProgress();
        ToastUtils.show(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.pay_failed), Toast.LENGTH_LONG);
        this.activity.payState(0);
    }

    @Override
    public void onCheckRequired() {
        this.activity.dismissProgress();
        ToastUtils.show(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.pay_canceled), Toast.LENGTH_LONG);
        this.activity.runOnUiThread(new PaySuccessRunnable(this));
    }
}
