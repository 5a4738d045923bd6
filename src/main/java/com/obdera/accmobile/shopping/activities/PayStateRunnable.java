/*
 * Calls payState(1) on the activity held by the OrderPayCallback whenever it is run.
 */
package com.obdera.accmobile.shopping.activities;

class PayStateRunnable implements Runnable {
    final OrderPayCallback callback;

    PayStateRunnable(OrderPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.payState(1);
    }
}
