package com.obdera.accmobile.account.model;

import com.obdera.basemodule.login.BaseUser;

public class LoginSuccessEvent {
    private BaseUser account;

    public LoginSuccessEvent setAccount(BaseUser account) {
        this.account = account;
        return this;
    }
}
