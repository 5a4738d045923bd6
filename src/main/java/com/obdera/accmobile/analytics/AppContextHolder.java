/*
 * Keeps the application-wide Context in a static field: init stores
 * context.getApplicationContext() and prints any exception instead of throwing it.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;

/**
 * 全局Application上下文
 */
public class AppContextHolder {
    private static Context appContext;

    public static  void init(Context context) {
        try {
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
