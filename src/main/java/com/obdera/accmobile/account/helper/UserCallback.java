package com.obdera.accmobile.account.helper;

import com.obdera.accmobile.login.model.entity.User;

/**
 * Told the user an account request (binding a QQ, WeChat or Weibo sign-in, for one) answered with.
 */
public interface UserCallback {

    void onUserSuccess(User user);

    void onUserFailure(User user);
}
