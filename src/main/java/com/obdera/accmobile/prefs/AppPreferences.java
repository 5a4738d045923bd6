/*
 * Opens the app's SharedPreferences into a static field when init is given a context. The file is
 * named by the appname property. If the properties or the name are missing, preferences stays
 * null. For that reason init must succeed before subclasses such as ReadSettings read or write
 * settings.
 */
package com.obdera.accmobile.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.util.Properties;

/**
 * 程序的设置类
 */
public class AppPreferences {
    public static SharedPreferences preferences;// 偏好设置
    private static Context context = null;// 上下文
    private static String appName;// app名称，从properties里读取

    protected AppPreferences() {}

    /**
     * 初始化配置，用于系统初始化和框架的初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        AppPreferences.context = context;
        Properties p = ConfigManager.getInstance().getProperties();
        if (p != null) {
            appName = p.getProperty("appname");
            if (StringUtils.isNotEmpty(appName))
                preferences = AppPreferences.context.getSharedPreferences(appName, Context.MODE_PRIVATE);// 共享存储方式
        }
    }

}
