package com.obdera.accmobile.login.ui.view;

import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.login.ui.LoginVerificationAct;

import io.reactivex.disposables.Disposable;

/**
 * The SMS code request of the register view: shows the wait while it runs, then opens the
 * code screen for the phone, or tells the failure.
 */
class SendCodeListener implements LoginRequester.LoginRequestCallback {
    final LoginPhoneRegisterView owner;

    SendCodeListener(LoginPhoneRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (owner.callback != null) {
            owner.callback.onSubscribe(d);
        }
    }

    @Override
    public void start() {
        if (owner.callback != null) {
            owner.callback.onComplete("");
        }
    }

    @Override
    public void onSuccess(String phone) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
        LoginVerificationAct.start(owner.getContext(), phone);
    }

    @Override
    public void error(String errorMsg) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
            owner.callback.onFailure(errorMsg);
        }
    }
}
