package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;

/**
 * Reply to "send this material to my e-mail": code 1 means the mail was sent.
 */
public class SendMailToDatumResponse implements Serializable {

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
