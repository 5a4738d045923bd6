package com.obdera.accmobile.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Frontend coordinator for the QQ OAuth/login handoff. It wraps the Tencent SDK,
 * forwards authorization complete/cancel/error events, and starts the login
 * flow once an unionId has been received.
 */
public class QqLoginController {

    String logTag = "QQLoginController";
    /**
     * Application or activity context used by the wrapped auth action.
     */
    Context context;
    /**
     * Callback receiving login progress and results.
     */
    LoginCallback loginCallback;
    /**
     * QQ SDK client used to start login and receive callbacks.
     */
    private Tencent tencentClient;
    /**
     * Listener that translates SDK callbacks into internal presenter flow.
     */
    private QqAuthListener authListener;

    /**
     * @param context  application or activity context used for the wrapped flow
     * @param callback callback receiving login progress and results
     * @desc Creates a QQ login controller with the default SDK listener and
     *       app credential configuration.
     */
    public QqLoginController(Context context, LoginCallback callback) {
        this.context = context;
        this.loginCallback = callback;
        this.authListener = new QqAuthListener();
        this.tencentClient = Tencent.createInstance(ConfigManager.getInstance()
                .getConfig().getProperty("qqappid"), context
                .getApplicationContext());
    }

    /**
     * @param qqToken access token issued by QQ for unionId lookup
     * @desc Calls the QQ unionId endpoint after authorization succeeds.
     */
    private void fetchUnionId(String qqToken) {
        String tokenUrl = "https://graph.qq.com/oauth2.0/me?access_token="
                + qqToken + "&unionid=1";
        Logger.debug(logTag, "获取qq unionID url = " + tokenUrl);
        StringRequest request = new StringRequest(tokenUrl, new UnionIdSuccessListener(this), new UnionIdErrorListener(this));
        BaseVolleyApplication.getRequestQueue().add(request);
    }

    /**
     * @param response auth payload returned by the SDK
     * @desc Sets the access token and openId on the SDK, then requests the
     *       unionId.
     */
    private void handleAuthInfo(JSONObject response) {
        try {
            String openId = response.getString("openid");
            String qqToken = response.getString("access_token");
            String expiration = response.getString("expires_in");
            tencentClient.setAccessToken(qqToken, expiration);
            tencentClient.setOpenId(openId);
            fetchUnionId(qqToken);
        } catch (JSONException e) {
            e.printStackTrace();
            loginCallback.onUserFailure(null);
            loginCallback.onFailure("QQ授权出错！");
        }
    }

    /**
     * @desc Starts the QQ login handoff with the "all" scope.
     */
    public void login() {
        if (tencentClient != null) {
            tencentClient.login((Activity) context, "all", authListener);
        }
    }

    /**
     * @param requestCode Android activity request code to match
     * @param resultCode  Android activity result code returned from the SDK
     * @param data        callback intent returned by the QQ SDK
     * @desc Forwards activity callbacks back into the Tencent SDK so the
     *       authorization response can reach our listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }

    private class QqAuthListener implements IUiListener {

        @Override
        public void onCancel() {
            Logger.info(logTag, "QQ授权取消！");
            loginCallback.onUserFailure(null);
            loginCallback.onFailure("QQ授权取消！");
        }

        // 授权成功回调
        @Override
        public void onComplete(Object value) {
            Logger.info(logTag, "授权成功" + value.toString());
            if (ExitTimerUtils.isFastDoubleClick()) {
                return;
            }
            JSONObject loginObj = (JSONObject) value;
            handleAuthInfo(loginObj);
        }

        // 授权失败回调
        @Override
        public void onError(UiError e) {
            Logger.info(logTag, "QQ授权出错！");
            loginCallback.onUserFailure(null);
            loginCallback.onFailure("QQ授权出错！");
        }

    }
}
