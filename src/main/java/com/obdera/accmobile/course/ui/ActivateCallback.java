/*
 * Confirm handler for the trial-unavailable dialog raised by ActivationClickListener; confirming
 * starts the login flow with the owning activity's context.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.login.LoginUtils;

import app.ui.Dialogs;

/**
 * 回调时打开登录页
 */
class ActivateCallback implements Dialogs.OnConfirmListener {
    final ActivationClickListener outerListener;

    ActivateCallback(final ActivationClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onConfirm() {
        LoginUtils.startLogin(outerListener.activity.context);
    }
}
