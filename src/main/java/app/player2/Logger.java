package app.player2;

import android.util.Log;

/**
 * Routes player logs to the redirect or to logcat under one fixed tag. Each message is prefixed
 * with "tag|".
 */
public class Logger {

    private static LogRedirect redirect;
    private static boolean redirecting;

    public static void setLogRedirect(LogRedirect redirect) {
        Logger.redirect = redirect;
        // wantLogRedirecting is read only here. A later change in its answer takes effect only
        // after another setLogRedirect call.
        redirecting = Logger.redirect != null && Logger.redirect.wantLogRedirecting();
    }

    /**
     * Logs an error message, through the redirect if one is active.
     */
    public static void logError(String tag, String message) {
        writeLog(Log.ERROR, tag + "|" + message);
    }

    /**
     * Logs an info message, through the redirect if one is active.
     */
    public static void logInfo(String tag, String message) {
        writeLog(Log.INFO, tag + "|" + message);
    }

    /**
     * Logs a warning message, through the redirect if one is active.
     */
    public static void logWarning(String tag, String message) {
        writeLog(Log.WARN, tag + "|" + message);
    }

    public static void reset()
    {
        redirect = null;
        redirecting = false;
    }

    private static void writeLog(int priority, String message)
    {
        // redirecting can be true only if redirect was non-null when set, and reset clears both.
        if (redirect != null && redirecting)
        {
            redirect.write(priority, message);
        }
        else
        {
            // Priorities other than DEBUG, INFO, WARN and ERROR, such as VERBOSE, are dropped
            // without output.
            switch (priority) {
                case Log.DEBUG:
                    Log.d("DL_Player", message);
                    break;
                case Log.INFO:
                    Log.i("DL_Player", message);
                    break;
                case Log.WARN:
                    Log.w("DL_Player", message);
                    break;
                case Log.ERROR:
                    Log.e("DL_Player", message);
                    break;
            }
        }
    }

    /**
     * Logs a debug message, through the redirect if one is active.
     */
    public static void logDebug(String tag, String message) {
        writeLog(Log.DEBUG, tag + "|" + message);
    }
}
