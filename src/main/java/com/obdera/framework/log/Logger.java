/*
 * Routes log calls to every registered LogPrinter, keyed by the printer's class name, so at most
 * one printer per class is held. Each public level method returns at once when enabled is false.
 * Otherwise dispatch or dispatchArgs walks the registry and maps the Android priority to the
 * matching printer method: the two-argument forms reach v/d/i/w/e and the varargs forms reach
 * verbose/debug/info/warn/error, with the arguments passed through unformatted. formatMessage and
 * format only build strings and never dispatch.
 */
package com.obdera.framework.log;

import android.util.Log;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 日志类<br>
 * 整合日志输出
 */
public class Logger {
    /**
     * Keyed by fully qualified class name; HashMap iteration order is unspecified, so printers may
     * be called in any order.
     */
    private static HashMap<String, LogPrinter> printers = new HashMap<String, LogPrinter>();

    /**
     * Checked by every level method and again inside both dispatch methods; false drops messages
     * before any printer sees them.
     */
    public static boolean enabled = true;

    /** Debug mode as chosen in the settings; the app reads it to show debugging options. */
    public static boolean isDebug = false;

    /**
     * 日志输出搜集器注册
     *
     * @param printer 日志输出搜接器
     */
    public static void register(LogPrinter printer) {
        // The key is the runtime class, so a second instance of an already registered class is
        // ignored and is never opened.
        String name = printer.getClass().getName();
        if (printers.containsKey(name))
            return;

        // open runs before the printer is stored, so an exception from open leaves it
        // unregistered.
        printer.open();
        printers.put(name, printer);
    }

    public static void error(String tag, String msg) {
        if (!enabled)
            return;

        dispatch(Log.ERROR, tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!enabled)
            return;

        dispatch(Log.INFO, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (!enabled)
            return;

        dispatch(Log.VERBOSE, tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (!enabled)
            return;

        dispatch(Log.WARN, tag, msg);
    }

    /**
     * A call with only tag and message binds to the two-argument overload, not to this one with an
     * empty args array.
     */
    public static void error(String tag, String msg, Object... args) {
        if (!enabled)
            return;

        dispatchArgs(Log.ERROR, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        if (!enabled)
            return;

        dispatchArgs(Log.INFO, tag, msg, args);
    }

    public static void verbose(String tag, String msg, Object... args) {
        if (!enabled)
            return;

        dispatchArgs(Log.VERBOSE, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        if (!enabled)
            return;

        dispatchArgs(Log.DEBUG, tag, msg, args);
    }

    public static void debug(String tag, String msg) {
        if (!enabled)
            return;

        dispatch(Log.DEBUG, tag, msg);
    }

    private static void dispatch(int priority, String tag, String message) {
        if (!enabled)
            return;

        // Every registered printer receives the same tag and message.
        Iterator<Map.Entry<String, LogPrinter>> itor = printers.entrySet()
                .iterator();
        while (itor.hasNext()) {
            Map.Entry<String, LogPrinter> item = itor.next();
            LogPrinter printer = item.getValue();
            if (printer != null)
                dispatchToPrinter(printer, priority, tag, message);
        }
    }

    private static void dispatchArgs(int priority, String tag, String message,
                                     Object... args) {
        if (!enabled)
            return;

        Iterator<Map.Entry<String, LogPrinter>> itor = printers.entrySet()
                .iterator();
        while (itor.hasNext()) {
            Map.Entry<String, LogPrinter> item = itor.next();
            LogPrinter printer = item.getValue();
            if (printer != null)
                dispatchToPrinterArgs(printer, priority, tag, message, args);
        }
    }

    private static void dispatchToPrinter(LogPrinter printer, int priority,
                                          String tag, String message) {
        // Only the five priorities used by the level methods are handled; any other value, such as
        // Log.ASSERT, reaches no printer method.
        switch (priority) {
            case Log.DEBUG:
                printer.d(tag, message);
                break;
            case Log.ERROR:
                printer.e(tag, message);
                break;
            case Log.INFO:
                printer.i(tag, message);
                break;
            case Log.VERBOSE:
                printer.v(tag, message);
                break;
            case Log.WARN:
                printer.w(tag, message);
                break;
        }
    }

    private static void dispatchToPrinterArgs(LogPrinter printer,
                                              int priority, String tag, String message, Object... args) {
        switch (priority) {
            case Log.DEBUG:
                printer.debug(tag, message, args);
                break;
            case Log.ERROR:
                printer.error(tag, message, args);
                break;
            case Log.INFO:
                printer.info(tag, message, args);
                break;
            case Log.VERBOSE:
                printer.verbose(tag, message, args);
                break;
            case Log.WARN:
                printer.warn(tag, message, args);
                break;
        }
    }

    /**
     * Builds "[threadId] Class.method: text" for the first caller outside Logger; thread 12
     * calling from a.b.Foo$Bar.run gives "[12] Bar.run: text". Any other exception is printed and
     * "" is returned.
     */
    public static String formatMessage(String pattern, Object... args) {
        String message = "";
        try {
            // A null args array skips formatting; an empty one still runs String.format, so "%d"
            // with no arguments throws an IllegalFormatException and the pattern is kept.
            if (args != null) {
                try {
                    pattern = String.format(Locale.US, pattern, args);
                } catch (IllegalFormatException e) {
                    // The pattern is kept as is when it does not match the arguments.
                }
            }

            // Scanning starts at index 2, so the two innermost frames are never taken as the
            // caller.
            StackTraceElement[] traces = new Throwable().fillInStackTrace()
                    .getStackTrace();
            String name = "<unknown>";
            for (int i = 2; i < traces.length; i++) {
                // Frames of Logger itself are skipped, so the first frame outside Logger is used.
                if (!traces[i].getClassName().equals(Logger.class.getName())) {
                    name = traces[i].getClassName();
                    // Cutting at the last '.' and then at the last '$' leaves the nested class's
                    // own name: a.b.Outer$Inner becomes Inner.
                    int pos = name.lastIndexOf('.');
                    name = name.substring(pos + 1);
                    pos = name.lastIndexOf('$');
                    name = name.substring(pos + 1);
                    name += "." + traces[i].getMethodName();
                    break;
                }
            }

            message = String.format(Locale.US, "[%d] %s: %s", Thread
                    .currentThread().getId(), name, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /** Same as {@link #register}: other modules name it addPrinter. */
    public static void addPrinter(LogPrinter printer) {
        register(printer);
    }

    /** Removes the printer registered under the same class as the one given. */
    public static void unregister(LogPrinter printer) {
        // Removal is by class name, so any instance of the registered printer's class removes it;
        // nothing is called on the removed printer.
        if (printer == null)
            return;

        printers.remove(printer.getClass().getName());
    }

    /**
     * Applies a log configuration for the tag: a configuration that is itself a printer (a file
     * or cache printer) is registered; anything else is ignored.
     */
    public static void setConfig(Object tag, Object config) {
        // The tag is not used.
        if (config instanceof LogPrinter)
            register((LogPrinter) config);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    /** The pattern filled with the arguments (Locale.US); the pattern itself when there are none. */
    public static String format(String pattern, Object... args) {
        // Unlike formatMessage, no prefix is added and any exception falls back to the pattern;
        // ("%d items", 3) gives "3 items", and ("%d items") with no arguments returns the pattern
        // unchanged.
        if (pattern == null || args == null || args.length == 0)
            return pattern;

        try {
            return String.format(Locale.US, pattern, args);
        } catch (Exception e) {
            return pattern;
        }
    }
}
