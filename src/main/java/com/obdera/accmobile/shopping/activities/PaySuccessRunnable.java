/*
 * Runs on the UI thread from PayCallback. It records pay state 1 in lastPayState before reporting
 * that state through payState.
 */
package com.obdera.accmobile.shopping.activities;

class PaySuccessRunnable implements Runnable {
    final PayCallback callback;

    PaySuccessRunnable(PayCallback payCallback) {
        this.callback = payCallback;
    }

    @Override
    public void run() {
        this.callback.activity.lastPayState = 1;
        this.callback.activity.payState(1);
    }
}
