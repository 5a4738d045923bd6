/*
 * Client for the appLogin endpoints of the doorman request service, used as one lazily created
 * instance. Each endpoint method puts its fields into a fresh map. It wraps that map in
 * RequestParams with a per-endpoint integer, an empty second argument and a "+/appLogin/..." path.
 * It then passes the params to request and subscribes the caller's Observer, which receives the
 * response as a String. Password login, phone login and code checks start from buildCommonParams,
 * which adds app and device fields; the other endpoints build their maps by hand. The final six
 * methods only forward to the requests above.
 */
package com.obdera.accmobile.login.parse;

import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.tencent.qalsdk.service.QalService;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class LoginApi extends DoormanRequestService {


    /**
     * INSTANCE is created the first time getInstance runs, and JVM class initialisation guarantees
     * a single instance across threads.
     */
    private static class InstanceHolder {
        private static final LoginApi INSTANCE = new LoginApi();
    }

    public static LoginApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private LoginApi(){

    }

    /**
     * Fields shared by the login-style requests: platform, member key, device id and name, app
     * name and mid type; callers add their own fields to the returned map.
     */
    private WeakHashMap buildCommonParams() {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("memberlevel", "android");
        params.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
        // In test mode the device id is sent as an empty string instead of the real one.
        if (AppFlags.testMode) {
            params.put("mid", "");
        } else {
            params.put("mid", AppInfoUtils.getDeviceId(QalService.context));
        }
        params.put("mname", AppInfoUtils.getDeviceName(BaseApplication.context));
        params.put("appname", BaseVolleyApplication.appName);
        params.put("midtype", SessionPrefs.getInstance().getMidType());
        params.put("isNeedReplaceMid", "");
        return params;
    }

    /**
     * 发送短信
     */
    public void sendSmsMessage(String mobilePhone, int smsType, Observer<String> observer){
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobilePhone", mobilePhone);
        params.put("smsType", smsType);
        // getInstance() is this same object, because the constructor is private; smsType goes into
        // the Object map as an Integer.
        getInstance().request(new RequestParams(2, "", "+/appLogin/sendMessage", params))
                .subscribe(observer);

    }

    /**
     * 绑定设备
     */
    public void bindEquipment(String mobile, Observer<String> observer){
        // Carries the app and member fields itself rather than calling buildCommonParams, so no
        // device id or name is sent.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("username", mobile);
        params.put("appname", BaseVolleyApplication.appName);
        params.put("memberlevel", "android");
        params.put("memberkey", "MEMBER_KEY_PLACEHOLDER");

        getInstance().request(new RequestParams(5, "", "+/appLogin/bindEquipment", params))
                .subscribe(observer);
    }

    /**
     * 验证短信验证码
     */
    public void checkAuthCode(String phone, String messageAuthCode, Observer<String> observer){
        WeakHashMap<String, String> params = buildCommonParams();
        params.put("mobilePhone", phone);
        params.put("messageAuthCode", messageAuthCode);
        getInstance().request(new RequestParams(7, "", "+/appLogin/checkAuthCode", params))
                .subscribe(observer);
    }

    /**
     * 绑定手机
     */
    public void bindUserAccount(String mobilePhone, String messageAuthCode, String ssouid, Observer<String> observer){
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobilePhone", mobilePhone);
        params.put("messageAuthCode", messageAuthCode);
        params.put("ssouid", ssouid);

        getInstance().request(new RequestParams(8, "", "+/appLogin/userAccountBind", params))
                .subscribe(observer);
    }

    public void logoutEquipment(String mid, String mname, String username, String uid, Observer<String> observer){
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // mid and mname describe the device being signed out, while userMid and userMUname below
        // are read from the device running the app.
        params.put("mid", mid);
        params.put("mname", mname);
        params.put("appname", BaseVolleyApplication.appName);
        params.put("memberlevel", "android");
        params.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
        params.put("ssouid", uid);
        params.put("username", username);
        params.put("userMUname", AppInfoUtils.getDeviceName(BaseApplication.context));
        params.put("userMid", AppInfoUtils.getDeviceId(BaseApplication.context));

        getInstance().request(new RequestParams(6, "", "+/appLogin/equipmentOut", params))
                .subscribe(observer);
    }

    /**
     * 手机登录 一体化
     */
    public void phoneLogin(String phone, String authCode, Observer<String> observer){
        WeakHashMap<String, String> params = buildCommonParams();
        params.put("mobilePhone", phone);
        params.put("messageAuthCode", authCode);
        // Phone login adds the level from AppInfoUtils on top of the common fields.
        params.put("level", AppInfoUtils.getLevel(BaseApplication.context));

        getInstance().request(new RequestParams(3, "", "+/appLogin/phoneLogin", params))
                .subscribe(observer);
    }

    /**
     * 找回密码
     */
    public void findPassword(String mobilephone, String messageAuthCode, String passwd, Observer<String> observer){
        // No common fields: only number, code and new password are sent.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobilePhone", mobilephone);
        //验证码
        params.put("messageAuthCode", messageAuthCode);
        //新密码
        params.put("passwd", passwd);

        getInstance().request(new RequestParams(4, "", "+/appLogin/findPassWord", params))
                .subscribe(observer);
    }

    public void userLogin(String name, String passwd, Observer<String> observer){
        WeakHashMap<String, String> params = buildCommonParams();
        params.put("username", name);
        params.put("passwd", passwd);

        getInstance().request(new RequestParams(1, "", "+/appLogin/userLogin", params))
                .subscribe(observer);
    }

    /**
     * 账号密码登录 (the same request as {@link #userLogin})
     */
    public void login(String name, String passwd, Observer<String> observer) {
        // Overload resolution picks this method for a String second argument and the SMS method
        // below for an int, e.g. login(name, "pw", o) logs in while login(phone, 1, o) sends a
        // code.
        userLogin(name, passwd, observer);
    }

    /**
     * 发送短信验证码 (the same request as {@link #sendSmsMessage}; the int is the SMS type)
     */
    public void login(String mobilePhone, int smsType, Observer<String> observer) {
        sendSmsMessage(mobilePhone, smsType, observer);
    }

    /**
     * 绑定手机号 (the same request as {@link #bindUserAccount})
     */
    public void bindPhone(String mobilePhone, String messageAuthCode, String ssouid, Observer<String> observer) {
        bindUserAccount(mobilePhone, messageAuthCode, ssouid, observer);
    }

    /**
     * 已绑定设备列表 of the account (the same request as {@link #bindEquipment})
     */
    public void requestDevices(String username, Observer<String> observer) {
        bindEquipment(username, observer);
    }

    /**
     * 解绑设备 (the same request as {@link #logoutEquipment})
     */
    public void unbindDevice(String mid, String mname, String username, String uid, Observer<String> observer) {
        logoutEquipment(mid, mname, username, uid, observer);
    }

    /**
     * 身份验证 by SMS code (the same request as {@link #checkAuthCode})
     */
    public void verifyIdentity(String phone, String messageAuthCode, Observer<String> observer) {
        checkAuthCode(phone, messageAuthCode, observer);
    }
}
