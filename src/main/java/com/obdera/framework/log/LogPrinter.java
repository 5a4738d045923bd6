/*
 * Contract for a log output: open prepares it, and each level has a short-named method for a plain
 * message and a long-named method that takes format arguments.
 */
package com.obdera.framework.log;

/**
 * 日志输出接口
 */
public interface LogPrinter {
    void open();

    void v(String tag, String msg);

    void verbose(String tag, String msg, Object... args);

    void d(String tag, String msg);

    void debug(String tag, String msg, Object... args);

    void i(String tag, String msg);

    void info(String tag, String msg, Object... args);

    void w(String tag, String msg);

    void warn(String tag, String msg, Object... args);

    void e(String tag, String msg);

    void error(String tag, String msg, Object... args);
}
