/*
 * Runs Weibo SSO authorization and, on success, logs the user in through AccountPresenter with the
 * Weibo uid and login type 3. The constructor reads the app id, redirect URL and scope from the
 * config properties and builds the AuthInfo and SsoHandler once. startAuth then starts
 * authorization with the shared AuthListener. The SDK reports the result only after the hosting
 * activity forwards its onActivityResult here. The listener then logs in, or shows a toast for
 * cancel, error or a bad signature.
 */
package com.obdera.accmobile.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权类控制类，不需要控制页面，只需填入context和callback
 *
 * 使用方式: 创建后调用startAuth()开始授权，
 * 并在登录页面的onActivityResult中调用onActivityResult。
 */
public class WeiboLoginController {

    private String TAG = "WBLoginController";

    private Context context;

    private LoginCallback loginCallback;
    private AuthListener authListener;
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;

    /**
     * Token from the most recent onComplete, replaced on each completion.
     */
    private Oauth2AccessToken token;

    public WeiboLoginController(Context context, LoginCallback loginCallback) {
        this.context = context;
        this.loginCallback = loginCallback;

        authListener = new AuthListener();
        String wbAppId = ConfigManager.getInstance().getProperties().getProperty("wbappid");
        String wbCallbackUrl = ConfigManager.getInstance().getProperties().getProperty("wb_redirect_url");
        String wbScope = ConfigManager.getInstance().getProperties().getProperty("wb_scope");
        authInfo = new AuthInfo(context, wbAppId, wbCallbackUrl, wbScope);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        ssoHandler = new SsoHandler((Activity) context, authInfo);
    }

    /**
     * 开始授权
     */
    public void startAuth() {
        ssoHandler.authorize(authListener); //授权
    }

    /**
     * 需要追加在activity里
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (ssoHandler != null) {
            // Without this forwarding the SSO result never reaches authListener, so none of its
            // callbacks run.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 微博授权监听
    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onCancel() {
            ToastUtils.showToast(context, "授权取消", Toast.LENGTH_SHORT);
        }

        @Override
        public void onComplete(Bundle values) {
            token = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session leads to login. An invalid one with a non-empty "code" entry
            // shows the signature toast, and with no code nothing happens.
            if (token.isSessionValid()) {
                // A new presenter for each completion, reusing the controller's context and
                // callback.
                AccountPresenter accountPresenter = new AccountPresenter(context, loginCallback);
                accountPresenter.login(token.getUid(), 3);
            } else {
                if (!TextUtils.isEmpty(values.getString("code"))) {
                    ToastUtils.showToast(context, "签名不正确", Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException weiboException) {
            ToastUtils.showToast(context, "授权异常", Toast.LENGTH_SHORT);
        }
    }
}
