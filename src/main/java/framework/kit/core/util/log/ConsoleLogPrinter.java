package framework.kit.core.util.log;

import com.obdera.framework.log.LogPrinter;
import com.obdera.framework.log.Logger;

import java.io.PrintStream;

/**
 * Log printer that writes each line to the standard output (errors to the standard error),
 * as "L/tag: message".
 */
public class ConsoleLogPrinter implements LogPrinter {

    @Override
    public void open() {
    }

    @Override
    public void v(String tag, String msg) {
        print(System.out, 'V', tag, msg);
    }

    @Override
    public void verbose(String tag, String msg, Object... args) {
        v(tag, Logger.format(msg, args));
    }

    @Override
    public void d(String tag, String msg) {
        print(System.out, 'D', tag, msg);
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        d(tag, Logger.format(msg, args));
    }

    @Override
    public void i(String tag, String msg) {
        print(System.out, 'I', tag, msg);
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        i(tag, Logger.format(msg, args));
    }

    @Override
    public void w(String tag, String msg) {
        print(System.out, 'W', tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Object... args) {
        w(tag, Logger.format(msg, args));
    }

    @Override
    public void e(String tag, String msg) {
        print(System.err, 'E', tag, msg);
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        e(tag, Logger.format(msg, args));
    }

    private static void print(PrintStream out, char level, String tag, String msg) {
        out.println(level + "/" + tag + ": " + msg);
    }
}
