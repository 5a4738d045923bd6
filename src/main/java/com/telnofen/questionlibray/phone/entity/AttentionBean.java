package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;

/**
 * Result of a follow or unfollow request: code 1 means it was accepted.
 */
public class AttentionBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
