/*
 * Confirm callback for the trial-unavailable dialog raised by ActivateClickListener; confirming
 * starts login from the download screen's activity field.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.login.LoginUtils;

import app.ui.Dialogs;

class ActivationDoneCallback implements Dialogs.OnConfirmListener {
    final ActivateClickListener owner;

    ActivationDoneCallback(ActivateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        LoginUtils.startLogin(owner.activity.activity);
    }
}
