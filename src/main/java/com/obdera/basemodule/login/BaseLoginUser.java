package com.obdera.basemodule.login;

/**
 * Base of the user that the app's login answers are turned into.
 */
public abstract class BaseLoginUser extends LoginUser {
}
