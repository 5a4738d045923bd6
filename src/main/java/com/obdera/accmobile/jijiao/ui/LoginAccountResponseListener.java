package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.User;

/**
 * Answer of signing in with one of several accounts: goes on with that account.
 */
class LoginAccountResponseListener extends LoginResponseListener {

    LoginAccountResponseListener(LoginAccountItemClickListener owner, User user) {
        super(owner, user);
    }
}
