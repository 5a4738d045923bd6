package com.obdera.framework.log;

/**
 * Short logging calls that go through {@link Logger}. The tag may be any object: a string is used
 * as is, anything else (an activity, a context) by its class's simple name.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    public static void info(Object tag, String msg) {
        Logger.info(tagOf(tag), msg);
    }

    public static void error(Object tag, String msg) {
        Logger.error(tagOf(tag), msg);
    }

    public static void debug(Object tag, String msg) {
        Logger.debug(tagOf(tag), msg);
    }

    public static void debug(String msg) {
        Logger.debug(DEFAULT_TAG, msg);
    }

    public static void d(Object tag, String msg) {
        Logger.debug(tagOf(tag), msg);
    }

    public static void i(Object tag, String msg) {
        Logger.info(tagOf(tag), msg);
    }

    public static void e(Object tag, String msg) {
        Logger.error(tagOf(tag), msg);
    }

    public static void log(Object tag, String msg) {
        Logger.debug(tagOf(tag), msg);
    }

    public static void print(Object tag, String msg) {
        Logger.info(tagOf(tag), msg);
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag.getClass().getSimpleName();
    }
}
