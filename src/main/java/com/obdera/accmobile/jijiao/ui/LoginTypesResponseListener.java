package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the login-type request: keeps the region's login types, then shows them (or the stored ones).
 */
class LoginTypesResponseListener extends LoginResponseListener2 {

    LoginTypesResponseListener(LoginActivity activity) {
        super(activity);
    }
}
