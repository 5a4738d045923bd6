/*
 * Sends a login request for a sid and reports progress through LoginRequestCallback. requestLogin
 * calls start, then gives the sid, the current login type and a new LoginObserver to LoginApi. The
 * observer reads this object's callback and error text when the answer arrives.
 */
package com.obdera.accmobile.login;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.parse.LoginApi;

import io.reactivex.disposables.Disposable;

/**
 * 登录请求器
 */

public class LoginRequester {

    @SuppressWarnings({"Contract", "ResultOfMethodCallIgnored"})
    public LoginRequester(Context context, LoginRequestCallback callback) {
        this.callback = callback;
        this.errorMessage = context.getString(R.string.finalTest_toast_login_fail);
        // Stays 0 unless setLoginType is called; the value is read each time a request is sent.
        this.loginType = 0;
    }

    LoginRequestCallback callback;
    String errorMessage;
    private int loginType;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public interface LoginRequestCallback {
        void onSubscribe(Disposable d);

        void start();

        void onSuccess(String json);

        void error(String errorMsg);
    }

    /**
     * 请求：登录
     */
    public void requestLogin(String sid) {
        if (callback != null) callback.start();
        LoginApi.getInstance().login(sid, loginType, new LoginObserver(this, sid));
    }

    /**
     * 请求：发送短信验证码 to the phone (the same request as {@link #requestLogin}).
     */
    public void sendSmsCode(String phone) {
        // The phone number goes where the sid would, and success returns it as that sid.
        requestLogin(phone);
    }

    /**
     * 请求：发送短信验证码 to the phone (the same request as {@link #requestLogin}).
     */
    public void requestSms(String phone) {
        requestLogin(phone);
    }
}
