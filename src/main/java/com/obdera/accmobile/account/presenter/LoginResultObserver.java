/*
 * Parses the JSON reply of LoginManager.login and passes a successful user to handleLoginSuccess.
 * Otherwise it reports error 45502 to the manager's callback. The subscription's Disposable is
 * forwarded to onSubscribed.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.model.entity.LoginUser;
import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class LoginResultObserver implements Observer<String> {
    final LoginManager owner;
    final String password;

    LoginResultObserver(LoginManager loginManager, String password) {
        this.owner = loginManager;
        this.password = password;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (this.owner.callback != null) {
            this.owner.callback.onSubscribed(disposable);
        }
    }

    @Override
    public void onNext(String response) {
        boolean flag = false;
        try {
            LoginUser loginUser =
                    JsonHelper.getInstance().fromJson(LoginUser.class, response);
            if (loginUser != null && loginUser.getResult() != null) {
                LoginUser.User user = loginUser.getResult();
                // Only code "0" builds a User; any other code, like a parse failure or an RxJava
                // error, ends in 45502 rather than the server's code.
                if ("0".equals(user.getCode())) {
                    // flag is set before handleLoginSuccess runs, so an exception thrown inside it
                    // is printed but not reported as a failure.
                    flag = true;
                    User authorStruct = new User();
                    authorStruct.loginUser(user);
                    authorStruct.setUserPsw(this.password);
                    this.owner.handleLoginSuccess(authorStruct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!flag && this.owner.callback != null) {
            this.owner.callback.onLoginFailed(45502);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.owner.callback != null) {
            this.owner.callback.onLoginFailed(45502);
        }
    }

    @Override
    public void onComplete() {
    }
}
