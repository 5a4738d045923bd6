package com.obdera.accmobile.jijiao.entity;

/**
 * Public fields with no accessors; code 0 means success.
 */
public class ResponseBean {
    /**
     * code : 0 成功
     * msg : 说明
     */

    public int code;
    public String msg;
}
