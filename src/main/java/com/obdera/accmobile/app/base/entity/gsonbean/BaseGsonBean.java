package com.obdera.accmobile.app.base.entity.gsonbean;

import java.io.Serializable;

/**
 * The common head of the server's JSON replies: code (1 is success) and msg.
 */
public class BaseGsonBean implements Serializable {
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
