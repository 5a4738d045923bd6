/*
 * Enumerates the sign-in and login request kinds, each with a description. Parameters and a
 * temporary URL are kept on the constant itself.
 */
package com.obdera.accmobile.signin.parse.request;

import java.util.HashMap;
import java.util.Map;

public enum RequestType implements com.obdera.framework.config.RequestType {
    PHONE_NUM_CHECK("校验手机号是否注册过"),
     USER_LOGIN("用户登录"),
     USERNAME_CHECK("检查用户名"),
     OFFLINE_TIME("离线时长"),
     AUTOMATIC_WECHAT_LOGIN("微信自动登录"),

     LOGIN_PLATFORM("第三方登录"),
     LOGIN_PLATFORM_BIND("第三方账号绑定"),
     LOGIN_ACCESS_TOKEN("微信获取access_token"),
     LOGIN_GET_WECHAT_USER_MSG("微信登录获取微信用户详细信息"),

     LOGIN_REGISTER("注册"),
     LOGIN_MESSAGE("登录注册获取短信验证码"),
     REGISTER_WEB("注册H5"),
     RE_BACK_PSW("找回密码H5"),

     RESET_DEVICE("注销设备"),
     USER_WEARING("账号检测");
    private String desc = "";
    /**
     * Enum constants are single shared instances, so parameters added here persist across every
     * later use of the same constant until they are replaced.
     */
    private Map<String, String> map;
    private String tempUrl = "";

    RequestType(String desc) {
        this.desc = desc;
    }

    /**
     * 给请求添加参数
     */
    @Override
    public void addParam(String key, String value) {
        try {
            // The map is created on the first added parameter. A repeated key replaces its earlier
            // value.
            if (map == null) {
                map = new HashMap<String, String>();
            }
            map.remove(key);
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该request的描述信息
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * 获取该request的参数
     */
    @Override
    public Map<String, String> getMap() {
        // Without any added parameter this returns a new empty map each call, so entries put into
        // it are not kept.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

}
