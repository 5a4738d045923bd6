/*
 * Relays LoginRequester events for LoginPhoneRegisterView to the owner's callback. start shows
 * loading, onSubscribe passes the disposable on, and error hides loading and reports the message.
 * Success opens LoginVerificationAct with the result string.
 */
package com.obdera.accmobile.login.ui.view;

import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.login.ui.LoginVerificationAct;

import io.reactivex.disposables.Disposable;

class PhoneRegisterCallback implements LoginRequester.LoginRequestCallback {
    final LoginPhoneRegisterView owner;

    PhoneRegisterCallback(LoginPhoneRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable handle) {
        if (owner.callback != null) {
            owner.callback.onSubscribe(handle);
        }
    }


    @Override
    public void onSuccess(String result) {
        // With context3 null, success does nothing at all, and loading stays visible. With
        // context3 set but no callback, it still navigates.
        if (owner.context3 != null) {
            if (owner.callback != null) {
                owner.callback.hideLoading();
            }
            LoginVerificationAct.start(owner.context3, result);
        }
    }

    @Override
    public void error(String message) {
        if (owner.callback != null) {
            owner.callback.hideLoading();
            owner.callback.onFailure(message);
        }
    }

    @Override
    public void start() {
        if (owner.callback != null) {
            owner.callback.showLoading("");
        }
    }
}
