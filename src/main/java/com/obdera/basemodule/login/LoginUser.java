package com.obdera.basemodule.login;

/**
 * A signed-in account with what it takes to sign it in again: the password, or the union id
 * and login type of a QQ, WeChat or Weibo sign-in.
 */
public abstract class LoginUser extends BaseUser {

    public abstract String getUserPsw();

    public abstract String getUnionID();

    public abstract String getLoginType();
}
