package com.obdera.accmobile.account.model;

import com.obdera.accmobile.login.model.entity.User;
import com.obdera.basemodule.login.BaseUser;
import com.obdera.basemodule.login.LoginUser;

public class LoginSuccessEvent {
    private BaseUser account;

    public LoginSuccessEvent setAccount(BaseUser account) {
        this.account = account;
        return this;
    }

    /** The user a sign-in (or the IM sign-in after it) loaded. */
    public LoginSuccessEvent setLoginUser(LoginUser loginUser) {
        this.account = loginUser;
        return this;
    }

    /** The user a login screen just signed in. */
    public LoginSuccessEvent setUser(User user) {
        this.account = user;
        return this;
    }
}
