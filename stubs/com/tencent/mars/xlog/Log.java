package com.tencent.mars.xlog;

/**
 * Stand-in for Mars xlog's Log: the log calls go to the writer set by {@link #setLogImp}, which
 * here always writes to android.util.Log.
 */
public class Log {

    /** A log writer. */
    public interface LogImp {

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);
    }

    private static volatile LogImp logImp = new Xlog();

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp == null ? new Xlog() : imp;
    }

    public static void d(String tag, String msg) {
        logImp.logD(tag, msg);
    }

    public static void i(String tag, String msg) {
        logImp.logI(tag, msg);
    }

    public static void w(String tag, String msg) {
        logImp.logW(tag, msg);
    }

    public static void e(String tag, String msg) {
        logImp.logE(tag, msg);
    }

    /** Nothing is buffered, so there is nothing to flush. */
    public static void appenderFlush(boolean isSync) {
    }

    /** Nothing is written to files, so there is nothing to close. */
    public static void appenderClose() {
    }
}
