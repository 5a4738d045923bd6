package com.obdera.accmobile.faq.reponse;

/**
 * Reply to marking a question's answer as read: code 1 means it was recorded.
 */
public class UpdateFaqIsReadResponse {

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
