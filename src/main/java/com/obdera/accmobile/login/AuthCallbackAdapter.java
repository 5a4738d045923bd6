/*
 * Passes LoginManager's login results on to a LoginChecker listener, which may be null; the
 * subscription handle is ignored.
 */
package com.obdera.accmobile.login;

import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.framework.log.Logger;

import io.reactivex.disposables.Disposable;

/**
 * 请求适配器
 */
final class AuthCallbackAdapter implements LoginManager.LoginListener {
    final LoginChecker.LoginCheckListener callback;

    AuthCallbackAdapter(LoginChecker.LoginCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess() {
        if (callback != null) {
            Logger.debug(LoginChecker.TAG, "onSuccess: ");
            callback.onSuccess();
        }
    }

    @Override
    public void onLoginFailed(int errCode) {
        // Failures are logged even when no listener is set; successes are logged only when one is.
        Logger.debug(LoginChecker.TAG, "onFail: ");
        if (callback != null)
            callback.onFail(errCode);
    }

    @Override
    public void onSubscribed(Disposable disposable) {

    }
}
