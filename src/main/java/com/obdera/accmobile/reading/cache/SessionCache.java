package com.obdera.accmobile.reading.cache;

/**
 * The web session of the book screens, held in memory while they are open: the cookie and the
 * login token of the reader's web pages.
 */
public class SessionCache {

    private static final SessionCache INSTANCE = new SessionCache();

    private String cookie = "";
    private String loginToken = "";

    private SessionCache() {
    }

    public static SessionCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public synchronized void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
