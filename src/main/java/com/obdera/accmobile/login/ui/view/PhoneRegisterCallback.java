package com.obdera.accmobile.login.ui.view;

import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.login.ui.LoginVerificationAct;

import async.core.task.TaskHandle;

/**
 * Relays register-request events to the owner's callback; every use of that callback is
 * null-checked.
 */
class PhoneRegisterCallback implements LoginRequester.LoginRequestCallback {
    final LoginPhoneRegisterView owner;

    PhoneRegisterCallback(LoginPhoneRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(TaskHandle handle) {
        if (owner.callback != null) {
            owner.callback.addTask(handle);
        }
    }


    @Override
    public void onSuccess(String result) {
        // Without an activity context nothing happens, and the loading indicator is not even
        // hidden.
        if (owner.activityContext != null) {
            if (owner.callback != null) {
                owner.callback.hideLoading();
            }
            LoginVerificationAct.start(owner.activityContext, result);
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
