/*
 * Forwards the code-entry screen's resend request to the activity's loginCallback, skipping each
 * call when that field is null. On success it also starts the activity's countdown.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginRequester;

import io.reactivex.disposables.Disposable;

class VerificationRequestListener implements LoginRequester.LoginRequestCallback {

    final LoginVerificationAct activity;

    VerificationRequestListener(LoginVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        final LoginCallback loginCallback = activity.loginCallback;
        if (loginCallback != null) {
            loginCallback.onSubscribe(d);
        }
    }

    @Override
    public void onSuccess(String result) {
        final LoginCallback loginCallback = activity.loginCallback;
        if (loginCallback != null) {
            loginCallback.onSuccess();
        }
        // This call sits outside the null check, so the countdown starts even when there is no
        // loginCallback.
        activity.startCountdown();
    }

    @Override
    public void error(String message) {
        final LoginCallback loginCallback = activity.loginCallback;
        if (loginCallback != null) {
            // onSuccess runs before onFailure. In the callbacks here, onSuccess only hides the
            // loading dialog, so the wait ends before the failure is reported.
            loginCallback.onSuccess();
            loginCallback.onFailure(message);
        }
    }

    @Override
    public void start() {
        final LoginCallback loginCallback = activity.loginCallback;
        if (loginCallback != null) {
            loginCallback.onComplete("");
        }
    }
}
