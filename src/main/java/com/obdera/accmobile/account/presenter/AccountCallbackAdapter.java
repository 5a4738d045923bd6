package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.disposables.Disposable;

/**
 * Turns the presenter's login callbacks into the one outcome an {@link AccountPresenter.AccountCallback}
 * waits for: told once, success on a signed-in user, failure on anything else.
 */
class AccountCallbackAdapter implements LoginCallback {
    private final AccountPresenter.AccountCallback callback;
    private boolean reported;

    AccountCallbackAdapter(AccountPresenter.AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String errorMsg) {
        report(false);
    }

    @Override
    public void onComplete(String sid) {
    }

    @Override
    public void onUserSuccess(User user) {
        report(true);
    }

    @Override
    public void onUserFailure(User user) {
        report(false);
    }

    private void report(boolean success) {
        if (reported || callback == null) {
            return;
        }
        reported = true;
        if (success) {
            callback.loginSuccess();
        } else {
            callback.loginFailed();
        }
    }
}
