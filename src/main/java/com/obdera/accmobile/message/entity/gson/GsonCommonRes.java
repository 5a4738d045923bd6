package com.obdera.accmobile.message.entity.gson;

/**
 * The common reply of the message and group services: code 1 means success, msg explains.
 */
public class GsonCommonRes {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
