/*
 * Contract for reporting logs, either as an event with values or as plain content.
 */
package com.obdera.web.bridge;

/**
 * 日志上报接口
 */
public interface LogReporter {
    public void report(String ev, String... values);

    public void report(String content);
}
