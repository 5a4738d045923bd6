package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's QQToken: the app id, access token and open id of a QQ session.
 */
public class QQToken {

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
