/*
 * Handles the result of a session-id refresh started by KickReceiver: success does nothing, and
 * failure logs out and reopens login.
 */
package com.obdera.accmobile.login.recevier;

import com.obdera.accmobile.login.LoginUtils;

class KickCallback implements LoginUtils.RefreshCallback {
    final KickReceiver receiver;

    KickCallback(KickReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String errorInfo) {
        LoginUtils.logout();
        receiver.relaunchLogin();
    }
}
