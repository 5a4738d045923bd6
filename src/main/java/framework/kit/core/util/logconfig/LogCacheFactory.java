package framework.kit.core.util.logconfig;

import android.content.Context;

import com.obdera.framework.log.LogPrinter;
import com.obdera.framework.log.Logger;

import java.util.LinkedList;

/**
 * Makes the log cache: a printer that keeps the most recent log lines in memory.
 */
public class LogCacheFactory {

    /** How many lines the cache keeps. */
    private static final int MAX_LINES = 500;

    public static LogCache create(Context context) {
        return new LogCache(MAX_LINES);
    }

    /** The in-memory log: the last lines logged, oldest first. */
    public static class LogCache implements LogPrinter {

        private final int maxLines;
        private final LinkedList<String> lines = new LinkedList<String>();

        LogCache(int maxLines) {
            this.maxLines = maxLines;
        }

        private synchronized void add(char level, String tag, String msg) {
            lines.add(level + "/" + tag + ": " + msg);
            while (lines.size() > maxLines) {
                lines.removeFirst();
            }
        }

        @Override
        public void open() {
        }

        @Override
        public void v(String tag, String msg) {
            add('V', tag, msg);
        }

        @Override
        public void verbose(String tag, String msg, Object... args) {
            add('V', tag, Logger.format(msg, args));
        }

        @Override
        public void d(String tag, String msg) {
            add('D', tag, msg);
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
            add('D', tag, Logger.format(msg, args));
        }

        @Override
        public void i(String tag, String msg) {
            add('I', tag, msg);
        }

        @Override
        public void info(String tag, String msg, Object... args) {
            add('I', tag, Logger.format(msg, args));
        }

        @Override
        public void w(String tag, String msg) {
            add('W', tag, msg);
        }

        @Override
        public void warn(String tag, String msg, Object... args) {
            add('W', tag, Logger.format(msg, args));
        }

        @Override
        public void e(String tag, String msg) {
            add('E', tag, msg);
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            add('E', tag, Logger.format(msg, args));
        }
    }
}
