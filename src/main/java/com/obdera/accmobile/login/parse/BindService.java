/*
 * Static entry points that each send one login-related request through a LoginTask built around a
 * RequestType constant. Every method first clears the request type's parameter map so that only
 * the parameters added in that call go out. It then adds its parameters and calls execute, and
 * results reach the caller's DataCallback. Login and bind requests send the code as "wxcode" for
 * the "webchat1" login type and as "unionID" for any other. The last three methods only forward to
 * earlier ones.
 */
package com.obdera.accmobile.login.parse;

import com.obdera.accmobile.login.LoginEvents;
import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.accmobile.login.parse.task.LoginTask;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;

/**
 * 描述:授权登录 登录方法的统一管理
 */
public class BindService {

    private static final String TAG = "d";

    /**
     * 平台登录
     */
    public static void platformLogin(int type, String account, String loginType, DataCallback dataCallback) {
        // The third LoginTask argument is 1 here and in every request method except checkPhone,
        // which passes 0.
        BaseBuilder loginInfoBaseBuilder = new LoginTask<>(RequestType.LOGIN_PLATFORM, dataCallback, 1);
        loginInfoBaseBuilder.getRequestType().getMap().clear();
        // Only type 0 adds the phone number; other types send just the login type and the code or
        // union id.
        if(type == 0){//手机号登录
            loginInfoBaseBuilder.getRequestType().addParam("phone", account);
        }
        loginInfoBaseBuilder.getRequestType().addParam("loginType", loginType);
        if ("webchat1".equals(loginType)) {//微信登录
            loginInfoBaseBuilder.getRequestType().addParam("wxcode", account);
        } else {
            loginInfoBaseBuilder.getRequestType().addParam("unionID", account);
        }
        loginInfoBaseBuilder.execute();
        // Fired right after execute returns, without looking at the server's answer: type 0
        // reports a failure for the account, and any other type reports a success for the login
        // type.
        if(type == 0){
            LoginEvents.onLoginFail(account);
        }else{
            LoginEvents.onLoginSuccess(loginType);
        }
    }

    /**
     * 微信自动登录
     */
    public static void autoWechatLogin(DataCallback dataCallback) {
        BaseBuilder loginInfoBaseBuilder = new LoginTask<>(RequestType.AUTOMATIC_WECHAT_LOGIN, dataCallback, 1);
        loginInfoBaseBuilder.getRequestType().getMap().clear();
        loginInfoBaseBuilder.execute();
    }

    /**
     * 获取离线时间
     *
     * @param uid
     */
    public static void reportOfflineTime(String uid) {
        // NoOpDataCallback discards the response, so callers learn nothing of the outcome.
        BaseBuilder baseBuilder = new LoginTask<>(RequestType.OFFLINE_TIME, new NoOpDataCallback(), 1);
        baseBuilder.getRequestType().getMap().clear();
        // The builder is already created and cleared before this check; with an empty uid nothing
        // is sent.
        if (!StringUtils.isNotEmpty(uid)) {
            return;
        }
        baseBuilder.getRequestType().addParam("uid", uid);
        baseBuilder.execute();
    }

    /**
     * 检查手机号是否已经被注册
     */
    public static void checkPhone(String mobile, DataCallback dataCallback) {
        BaseBuilder baseBuilder = new LoginTask<>(RequestType.PHONE_NUM_CHECK, dataCallback, 0);
        baseBuilder.getRequestType().getMap().clear();
        baseBuilder.getRequestType().addParam("mobilePhone", mobile);
        baseBuilder.execute();
    }

    /**
     * app注册
     */
    public static void registerAccount(String mobile, String passwd, DataCallback dataCallback) {
        BaseBuilder baseBuilder = new LoginTask<>(RequestType.LOGIN_REGISTER, dataCallback, 1);
        baseBuilder.getRequestType().getMap().clear();
        // An empty mobile or password logs an error and returns without calling dataCallback, so a
        // caller waiting on it gets no response.
        if (!StringUtils.isNotEmpty(mobile)) {
            Logger.error("LOGIN_LOG_TAG", TAG + "postRegister: mobile不可以为空");
            return;
        }
        if (!StringUtils.isNotEmpty(passwd)) {
            Logger.error("LOGIN_LOG_TAG", TAG + "postRegister: passwd不可以为空");
            return;
        }
        // Both values are trimmed, so surrounding spaces are not sent.
        baseBuilder.getRequestType().addParam("mobile", mobile.trim());
        baseBuilder.getRequestType().addParam("passwd", passwd.trim());
        baseBuilder.execute();
    }

    /**
     * 绑定平台账号
     */
    public static void bindPlatformAccount(String loginType, String code,
                                           String mobile, String password,
                                           String isCoupon, DataCallback dataCallback) {
        BaseBuilder loginInfoBaseBuilder = new LoginTask<>(RequestType.LOGIN_PLATFORM_BIND, dataCallback, 1);
        loginInfoBaseBuilder.getRequestType().getMap().clear();
        loginInfoBaseBuilder.getRequestType().addParam("loginType", loginType);
        if ("webchat1".equals(loginType)) {
            loginInfoBaseBuilder.getRequestType().addParam("wxcode", code);
        } else {
            loginInfoBaseBuilder.getRequestType().addParam("unionID", code);
        }
        loginInfoBaseBuilder.getRequestType().addParam("mobile", mobile);
        loginInfoBaseBuilder.getRequestType().addParam("passwd", password);
        // The isCoupon value travels under the "type" parameter name.
        loginInfoBaseBuilder.getRequestType().addParam("type", isCoupon);
        loginInfoBaseBuilder.execute();
    }

    /**
     * 绑定平台账号 (the same request as {@link #bindPlatformAccount})
     */
    public static void bindAccount(String loginType, String code, String mobile, String password,
                                   String isCoupon, DataCallback dataCallback) {
        bindPlatformAccount(loginType, code, mobile, password, isCoupon, dataCallback);
    }

    /**
     * 微信自动登录 (the same request as {@link #autoWechatLogin})
     */
    public static void autoLogin(DataCallback dataCallback) {
        autoWechatLogin(dataCallback);
    }

    /**
     * 检查手机号是否已经被注册 (the same request as {@link #checkPhone})
     */
    public static void checkRegistered(String mobile, DataCallback dataCallback) {
        checkPhone(mobile, dataCallback);
    }

}
