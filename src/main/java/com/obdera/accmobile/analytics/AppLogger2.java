/*
 * Logs to logcat with the calling method name and line number before the message, tagged with the
 * caller's source file name. Every public method first asks isDebugEnabled(). That returns false,
 * so each call returns before a stack trace is taken.
 */
package com.obdera.accmobile.analytics;

import android.util.Log;

/**
 * 本地代码追溯 日志模块
 *
 */
public class AppLogger2 {

    static String fileName;

    static String methodName;

    static int lineNumber;

    /**
     * 灵活设定log的输出
     * 
     * @return
     */
    public static boolean isDebugEnabled() {
        return false;
    }

    /**
     * Index 1 is the caller of debug, info, warn, error or log, because index 0 is that logging
     * method itself, where the Throwable was created. The values go into the static fields that
     * formatMessage and the tag argument read next.
     */
    private static void updateCallerInfo(StackTraceElement[] sts) {
        fileName = sts[1].getFileName();
        methodName = sts[1].getMethodName();
        lineNumber = sts[1].getLineNumber();

    }

    private static String formatMessage(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(methodName).append(":").append(lineNumber).append("]").append(message);
        return sb.toString();
    }

    public static void debug (String message) {
        if (!isDebugEnabled()) return;
        StackTraceElement[] sta = new Throwable().getStackTrace();
        updateCallerInfo(sta);
        Log.d(fileName, formatMessage(message));
    }

    public static void info (String message) {
        if (!isDebugEnabled()) return;
        StackTraceElement[] sta = new Throwable().getStackTrace();
        updateCallerInfo(sta);
        Log.i(fileName, formatMessage(message));
    }

    public static void warn (String message) {
        if (!isDebugEnabled()) return;
        StackTraceElement[] sta = new Throwable().getStackTrace();
        updateCallerInfo(sta);
        Log.w(fileName, formatMessage(message));
    }

    public static void error (String message) {
        if (!isDebugEnabled()) return;
        StackTraceElement[] sta = new Throwable().getStackTrace();
        updateCallerInfo(sta);
        Log.e(fileName, formatMessage(message));
    }

    public static void log (String message) {
        if (!isDebugEnabled()) return;
        StackTraceElement[] sta = new Throwable().getStackTrace();
        updateCallerInfo(sta);
        Log.v(fileName, formatMessage(message));
    }

}
