package com.obdera.accmobile.jijiao.ui;

/**
 * Failed login-type request: shows the stored login types.
 */
class LoginTypesErrorListener extends LoginErrorListener2 {

    LoginTypesErrorListener(LoginActivity activity) {
        super(activity);
    }
}
