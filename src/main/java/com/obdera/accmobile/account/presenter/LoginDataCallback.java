/*
 * Handles a login response delivered through DataCallback for AccountPresenter. After signalling
 * onSuccess, it takes the first User from the data. The autoLogin flag then chooses whether that
 * user goes to the presenter's auto-login handler or its normal login handler.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LoginDataCallback implements DataCallback {
    final boolean autoLogin;
    final int loginType;
    final AccountPresenter owner;
    final String uid;

    LoginDataCallback(AccountPresenter owner, boolean autoLogin, int loginType, String uid) {
        this.owner = owner;
        this.autoLogin = autoLogin;
        this.loginType = loginType;
        this.uid = uid;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
        // A failed or empty response ends in the generic "网络错误" failure, as does a first item that
        // is null or has no code.
        if (!buildResponse.getSuccess() || buildResponse.getData() == null || buildResponse.getData().size() == 0) {
            if (this.owner.callback != null) {
                this.owner.callback.onFailure("网络错误");
                return;
            }
            return;
        }
        User user = (User) buildResponse.getData().get(0);
        if (user != null && user.getCode() != null) {
            if (this.autoLogin) {
                // loginType and uid are passed through unchanged.
                AccountPresenter.handleAutoLoginUser(this.owner, user, this.loginType, this.uid);
            } else {
                this.owner.handleLoginUser(user, this.loginType, this.uid);
            }
        } else if (this.owner.callback != null) {
            this.owner.callback.onFailure("网络错误");
        }
    }
}
