package com.obdera.startup.update;

/**
 * 日志接口，此处只是标识
 */
public interface UpdateLogger {

    /**
     * 日志标识
     */
    void log(String... message);
}
