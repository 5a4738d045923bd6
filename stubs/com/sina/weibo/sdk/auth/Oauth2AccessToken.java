package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK's Oauth2AccessToken: the token a Weibo sign-in returns.
 */
public class Oauth2AccessToken {

    private String uid;
    private String token;
    private String refreshToken = "";
    private long expiresTime;

    /**
     * Reads "uid", "access_token", "refresh_token" and "expires_in" (seconds from now) from the sign-in
     * result.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid", "");
            accessToken.token = values.getString("access_token", "");
            accessToken.refreshToken = values.getString("refresh_token", "");
            String expiresIn = values.getString("expires_in");
            try {
                if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
                    accessToken.expiresTime = System.currentTimeMillis()
                            + Long.parseLong(expiresIn) * 1000L;
                }
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0L;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
