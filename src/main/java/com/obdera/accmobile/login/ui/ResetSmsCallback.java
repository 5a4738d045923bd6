/*
 * Forwards the find-password screen's SMS code request to the activity's loginCallback, skipping
 * each call when that field is null. On success it also starts the SMS layout's countdown.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginRequester;

import io.reactivex.disposables.Disposable;

class ResetSmsCallback implements LoginRequester.LoginRequestCallback {

    final LoginFindPasswrodAct activity;

    ResetSmsCallback(LoginFindPasswrodAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        final LoginCallback callback = activity.loginCallback;
        if (callback != null) {
            callback.onSubscribe(d);
        }
    }

    @Override
    public void onSuccess(String result) {
        final LoginCallback callback = activity.loginCallback;
        if (callback != null) {
            callback.onSuccess();
        }
        // This check sits outside the loginCallback check, so the countdown starts even when there
        // is no callback.
        if (activity.smsLayout != null) {
            activity.smsLayout.startCountdown();
        }
    }

    @Override
    public void error(String message) {
        final LoginCallback callback = activity.loginCallback;
        if (callback != null) {
            // onSuccess runs before onFailure. In the callbacks here, onSuccess only hides the
            // loading dialog, so the wait ends before the failure is reported.
            callback.onSuccess();
            callback.onFailure(message);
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
