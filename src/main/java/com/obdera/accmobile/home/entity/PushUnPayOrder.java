package com.obdera.accmobile.home.entity;

/**
 * The server's answer to whether a pushed order is still unpaid: a code ("1" when it is) and a
 * message for the user.
 */
public class PushUnPayOrder {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
