/*
 * Static facade over AppConfig: it stores the Application under APPLICATION_CONTEXT and reads any
 * setting back by key, returning null for keys that were never set.
 */
package app.core;

import android.app.Application;
import android.content.Context;

/**
 * @Description 全局变量
 */
public final class AppGlobals {

    public static void setApplicationContext(Application applicationContext){
        AppConfig.getInstance().getSettings().put("APPLICATION_CONTEXT", applicationContext);
    }

    public static AppConfig getConfig(){
        return AppConfig.getInstance();
    }

    public static <T> T getValue(final Object key) {
        final AppConfig config = getConfig();
        return config.get(key);
    }

    public static Context getApplicationContext() {
        return getValue("APPLICATION_CONTEXT");
    }

}
