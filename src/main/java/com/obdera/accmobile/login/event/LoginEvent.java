package com.obdera.accmobile.login.event;

/**
 * Posted when the user signs in (login true) or out (false).
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent() {
    }

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public LoginEvent setLogin(boolean login) {
        return setLoggedIn(login);
    }

    /** Sets the state and returns this event, so it can be posted in one expression. */
    public LoginEvent setLoggedIn(boolean login) {
        this.login = login;
        return this;
    }
}
