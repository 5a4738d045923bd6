package com.tencent.mars.xlog;

/**
 * Stand-in for Mars xlog's Xlog writer: writes to android.util.Log instead of encrypted log
 * files.
 */
public class Xlog implements Log.LogImp {

    /** Opens the log files; here nothing is written to files. */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
            String namePrefix, String pubKey) {
    }

    /** Console output is android.util.Log itself, so it stays on. */
    public static void setConsoleLogOpen(boolean isOpen) {
    }

    @Override
    public void logD(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
