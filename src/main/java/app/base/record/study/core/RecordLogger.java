/*
 * Static logging front that sends each message either to an installed LogRedirector or to
 * Android's log under one fixed tag. The redirect decision is worked out once in setRedirector, so
 * a redirector whose wantLogRedirecting answer changes later is not asked again until the next
 * setRedirector call.
 */
package app.base.record.study.core;

import android.util.Log;

public class RecordLogger {
    private static LogRedirector redirector;
    private static boolean redirecting;

    public static void setRedirector(LogRedirector instance){
        redirector = instance;
        // A null instance, or one that declines, leaves redirecting false, so messages go to
        // Android's log.
        redirecting = redirector != null && redirector.wantLogRedirecting();
    }

    public static void error(String tag, String string) {
        // Tag and text are joined with nothing between them, e.g. tag "Rec" and text "start" give
        // "Recstart".
        log(Log.ERROR, tag + "" + string);
    }

    public static void debug(String TAG, String s) {
        log(Log.DEBUG, TAG + "" + s);
    }

    public static void info(String TAG, String s) {
        log(Log.INFO, TAG + "" + s);
    }

    public static void warn(String TAG, String s) {
        log(Log.WARN, TAG + "" + s);
    }

    /**
     * 清除
     */
    public static void reset() {
        redirector = null;
        redirecting = false;
    }

    private static void log(int prio, String msg) {
        if (redirector != null && redirecting) {
            redirector.log(prio, msg);
        } else {
            switch (prio) {
                case Log.ERROR:
                    Log.e("DLRecord", msg);
                    break;
                case Log.WARN:
                    Log.w("DLRecord", msg);
                    break;
                case Log.INFO:
                    Log.i("DLRecord", msg);
                    break;
                case Log.DEBUG:
                    Log.d("DLRecord", msg);
                    break;
            }
        }

    }

}
