package com.obdera.web.bridge;

/**
 * 待执行的任务
 */
public abstract class ActionTask {

    /**
     * 任务具体内容
     */
    public abstract void execute();
}
