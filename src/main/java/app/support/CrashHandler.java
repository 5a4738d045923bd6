package app.support;

import android.content.Context;
import android.util.Log;

/**
 * Last-resort handler for exceptions no code caught: logs the crash, tells the user the app is
 * closing, and passes the crash on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /** How long the closing message stays before the crash goes on. */
    private static final long TOAST_MILLIS = 2000;

    private static final CrashHandler INSTANCE = new CrashHandler();

    Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** Installs the handler; calling it again only updates the context. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        if (context != null) {
            new CrashToastThread(this).start();
            try {
                Thread.sleep(TOAST_MILLIS);
            } catch (InterruptedException ignored) {
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
