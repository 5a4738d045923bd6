/*
 * Holds one logged-in flag with chainable setters; LoginManager posts one set to true on
 * "tag_login_and_logout".
 */
package com.obdera.accmobile.account.model;

public class LoginStatus {
    private boolean loggedIn;

    public LoginStatus setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    /** Same as {@link #setLoggedIn(boolean)}. */
    public LoginStatus setLogin(boolean loggedIn) {
        return setLoggedIn(loggedIn);
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
}
