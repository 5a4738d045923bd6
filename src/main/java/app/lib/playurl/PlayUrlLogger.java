package app.lib.playurl;

import android.util.Log;

/**
 * Log of the play-address module: lines go to the system log under the tag DLPlayUrl, or to a redirector when one is set.
 */
public class PlayUrlLogger {
    private static UrlRedirector redirector;
    private static boolean redirecting;

    public static void setRedirector(UrlRedirector instance) {
        redirector = instance;
        redirecting = redirector != null && redirector.wantLogRedirecting();
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag + "|" + msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag + "|" + msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag + "|" + msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag + "|" + msg);
    }

    /** Drops the redirector; lines go to the system log again. */
    public static void reset() {
        redirector = null;
        redirecting = false;
    }

    private static void log(int prio, String msg) {
        if (redirector != null && redirecting) {
            redirector.log(prio, msg);
        } else {
            Log.println(prio, "DLPlayUrl", msg);
        }
    }
}
