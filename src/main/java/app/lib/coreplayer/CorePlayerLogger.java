package app.lib.coreplayer;

import android.util.Log;

/**
 * Log of the core player: lines go to the system log under the tag DLCorePlayer, or to a redirector when one is set.
 */
public class CorePlayerLogger {
    private static Redirector redirector;
    private static boolean redirecting;

    public static void setRedirector(Redirector instance) {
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
            Log.println(prio, "DLCorePlayer", msg);
        }
    }
}
