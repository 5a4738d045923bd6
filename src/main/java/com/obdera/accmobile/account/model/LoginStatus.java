package com.obdera.accmobile.account.model;

public class LoginStatus {
    private boolean loggedIn;

    public LoginStatus setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
}
