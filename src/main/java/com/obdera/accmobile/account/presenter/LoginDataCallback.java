package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LoginDataCallback implements DataCallback {
    final boolean autoLogin;
    final int loginType;
    final AccountPresenter owner;
    final String sid;

    LoginDataCallback(AccountPresenter accountPresenter, boolean z, int i, String str) {
        this.owner = accountPresenter;
        this.autoLogin = z;
        this.loginType = i;
        this.sid = str;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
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
                AccountPresenter.handleAutoLoginUser(this.owner, user, this.loginType, this.sid);
            } else {
                this.owner.handleLoginUser(user, this.loginType, this.sid);
            }
        } else if (this.owner.callback != null) {
            this.owner.callback.onFailure("网络错误");
        }
    }
}
