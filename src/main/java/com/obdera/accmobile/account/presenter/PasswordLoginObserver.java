/*
 * Handles the reply to a password login for AccountPresenter. Any parsed result, whatever its
 * code, becomes a User carrying the entered password. That User goes to handleLoginUser with login
 * type 111 and an empty uid.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.model.entity.LoginUser;
import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class PasswordLoginObserver implements Observer<String> {
    final AccountPresenter owner;
    final String password;
    final String username;

    PasswordLoginObserver(AccountPresenter owner, String password, String username) {
        this.owner = owner;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (this.owner.callback != null) {
            this.owner.callback.onSubscribe(disposable);
        }
    }

    @Override
    public void onNext(String response) {
        // onSuccess is called for every reply and error before the outcome, so it does not by
        // itself mean the login succeeded.
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
        boolean flag = false;
        try {
            BaseBean loginUser = JsonHelper.getInstance().fromJson(LoginUser.class, response);
            if (loginUser != null && loginUser.getResult() != null) {
                // flag is set before conversion, so a later exception is printed but not reported
                // as "网络错误".
                flag = true;
                LoginUser.User user = (LoginUser.User) loginUser.getResult();
                User authorStruct = new User();
                authorStruct.loginUser(user);
                authorStruct.setUserPsw(this.password);
                // The typed username is saved as the login account before the handler runs.
                AppPreferences.getInstance().setLoginAcc(this.username);
                this.owner.handleLoginUser(authorStruct, 111, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!flag && this.owner.callback != null) {
            this.owner.callback.onFailure("网络错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
            // A network or RxJava error passes its message straight to onFailure.
            this.owner.callback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
