package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK's Tencent entry point. QQ is not reachable here: every login and
 * share reports an error to the listener it is given, and never completes.
 */
public class Tencent {

    /** Error code reported for every login and share: the QQ client cannot be reached. */
    public static final int ERROR_UNAVAILABLE = -6;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportUnavailable(listener);
        return ERROR_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    /**
     * No QQ activity is ever started, so no result belongs to this SDK: nothing is reported.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void reportUnavailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available",
                    "the QQ SDK is a stand-in"));
        }
    }
}
