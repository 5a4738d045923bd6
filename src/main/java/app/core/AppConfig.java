/*
 * Holds application-wide settings in one static map, reached through a lazily created singleton.
 * Setters write keys such as APP_NAME or RETRY_TIMES and return the instance so calls can be
 * chained. get reads a key back with an unchecked cast. The constructor seeds the defaults, and
 * every access to the map goes through an instance, so the defaults are in place before any setter
 * runs.
 */
package app.core;

import android.text.TextUtils;

import app.callback.JsCallback;
import app.callback.X5WebViewInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 新应用配置
 */
public final class AppConfig {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AppConfig instance;

    /**
     * Static and shared by every caller; any object can be a key, and a later put for the same key
     * replaces the earlier value.
     */
    private final static HashMap<Object, Object> settings = new HashMap<>();//注册小配置
    private AppConfig() {
        settings.put("CONFIG_READY", false);
        settings.put("RETRY_TIMES",3);//请求失败默认重试3次
    }

    static AppConfig getInstance() {
        if (instance == null) {//第一次检查
            synchronized (AppConfig.class) {
                if (instance == null) { // 第二次检查
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public final void markConfigReady() {
        settings.put("CONFIG_READY", true);
    }


    final HashMap<Object, Object> getSettings() {
        return settings;
    }

    public AppConfig put(Object key,Object value){
        this.settings.put(key, value);
        return this;
    }


    /**
     * 网络层超时
     */
    public AppConfig setTimeoutSeconds(int timeouts) {
        settings.put("TIME_OUT_SECONDS", timeouts);
        return this;
    }
    public AppConfig setCommonParams(Map<String,String> map) {
        settings.put("COMMON_PARAMS", map);
        return this;
    }

    public AppConfig setAppName(String appName){
        if (TextUtils.isEmpty(appName)){
            // Null and empty names are both rejected with NullPointerException before anything is
            // stored.
            throw new NullPointerException("app名称不可为空,请在项目Application中setAppName（）方法配置app名称");
        }else {
            settings.put("APP_NAME", appName);
        }
        return this;
    }

    public AppConfig setRetryTimes(int times){
        settings.put("RETRY_TIMES",times);
        return this;
    }


    public final AppConfig setJsCallback(JsCallback callback) {//js交互
        settings.put("JS_CALL_BACK", callback);
        return this;
    }

    public final AppConfig setX5WebViewInterceptor(X5WebViewInterceptor x5WebViewInterceptor) {
        settings.put("X5WEBVIEW_INTERCEPTOR", x5WebViewInterceptor);
        return this;
    }

    public AppConfig setAppFlag(String appFlag){
        if (TextUtils.isEmpty(appFlag)){
            throw new NullPointerException("appFlag不可为空,请在项目Application中setAppFlag（）方法配置应用类别");
        }
        settings.put("APP_FLAG", appFlag);
        return this;
    }


    /**
     * 获得一般配置
     *
     */
    final <T> T get(final Object key) {
        // If the stored type does not match the requested type, ClassCastException is thrown at
        // the caller's assignment; a key that was never set yields null.
        return (T) settings.get(key);
    }

}
