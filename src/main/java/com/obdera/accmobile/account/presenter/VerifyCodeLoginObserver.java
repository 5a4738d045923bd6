/*
 * Handles the reply to a verification-code login for AccountPresenter. The parsed result becomes a
 * User, which goes to handleLoginUser with login type 0 and the phone, whatever its code. Codes
 * "0" and "1" are also reported to EventReporter as true and false.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.analytics.EventReporter;
import com.obdera.accmobile.login.model.entity.LoginUser;
import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class VerifyCodeLoginObserver implements Observer<String> {
    final AccountPresenter owner;
    final String phone;

    VerifyCodeLoginObserver(AccountPresenter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (this.owner.callback != null) {
            this.owner.callback.onSubscribe(disposable);
        }
    }

    @Override
    public void onNext(String jsonStr) {
        // success starts true and is cleared only by a missing result or a parse exception.
        boolean success = true;
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
        try {
            LoginUser loginUser = JsonHelper.getInstance().fromJson(LoginUser.class, jsonStr);
            if (loginUser == null || loginUser.getResult() == null) {
                success = false;
            } else {
                // Failures after parsing are only logged, not reported as a network error
                try {
                    LoginUser.User result = loginUser.getResult();
                    User user = new User();
                    user.loginUser(result);
                    // The code is read from the converted User, so it reflects whatever loginUser
                    // copied from the result.
                    if ("0".equals(user.getCode())) {
                        EventReporter.report("输入验证码页", true);
                    } else if ("1".equals(user.getCode())) {
                        EventReporter.report("输入验证码页", false);
                    }
                    this.owner.handleLoginUser(user, 0, this.phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // With no callback, a failure is dropped silently.
        if (!success && this.owner.callback != null) {
            this.owner.callback.onFailure("网络错误");
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors, like replies, signal onSuccess first and then onFailure with the throwable's
        // message, which may be null.
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
            this.owner.callback.onFailure(throwable.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
