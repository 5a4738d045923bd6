package com.obdera.accmobile.jijiao.entity;

/**
 * A server answer: a code and a message, as public fields and getters. For the jijiao server code 0
 * means success; the study-record server answers 1.
 */
public class ResponseBean {
    /**
     * code : 0 成功
     * msg : 说明
     */

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResponseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
