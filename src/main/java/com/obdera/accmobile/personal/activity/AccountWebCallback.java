/*
 * PayCallback that, on confirm, reaches through the AccountJsBridge to its activity and requests a
 * pay order using the current page title.
 */
package com.obdera.accmobile.personal.activity;

final class AccountWebCallback implements AccountWebActivity.PayCallback {
    final AccountJsBridge presenter;

    AccountWebCallback(AccountJsBridge presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.activity.requestPayOrder(presenter.activity.pageTitle);
    }
}
