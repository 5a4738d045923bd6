/*
 * PayCallback whose confirm calls startWxPay on the bridge's activity with its current page title,
 * rather than requesting a new pay order.
 */
package com.obdera.accmobile.personal.activity;

final class AccountWebRetryCallback implements AccountWebActivity.PayCallback {
    final AccountJsBridge presenter;

    AccountWebRetryCallback(AccountJsBridge presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.activity.startWxPay(presenter.activity.pageTitle);
    }
}
