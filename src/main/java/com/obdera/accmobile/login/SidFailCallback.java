/*
 * Reports password-login failures of a sid refresh to a RefreshCallback, always with the generic
 * unknown-error string; the failure code is not passed on, and success and subscription events do
 * nothing.
 */
package com.obdera.accmobile.login;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.app.ui.ModelApplication;

import io.reactivex.disposables.Disposable;

final class SidFailCallback implements LoginManager.LoginListener {
    final LoginUtils.RefreshCallback callback;

    SidFailCallback(LoginUtils.RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(int code) {
        if (callback != null)
            callback.onFail(ModelApplication.getAppContext().getString(R.string.login_toast_unknown_error));
    }

    @Override
    public void onSubscribed(Disposable disposable) {

    }
}
