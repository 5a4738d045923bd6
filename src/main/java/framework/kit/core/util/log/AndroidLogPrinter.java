package framework.kit.core.util.log;

import android.content.Context;
import android.util.Log;

import com.obdera.framework.log.LogPrinter;
import com.obdera.framework.log.Logger;

/**
 * Prints the app's log messages to the Android log (logcat).
 */
public class AndroidLogPrinter implements LogPrinter {

    private final Context context;

    public AndroidLogPrinter(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void open() {
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void verbose(String tag, String msg, Object... args) {
        v(tag, Logger.formatMessage(msg, args));
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        d(tag, Logger.formatMessage(msg, args));
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        i(tag, Logger.formatMessage(msg, args));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void warn(String tag, String msg, Object... args) {
        w(tag, Logger.formatMessage(msg, args));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        e(tag, Logger.formatMessage(msg, args));
    }
}
