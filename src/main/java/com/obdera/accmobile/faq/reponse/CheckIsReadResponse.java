/*
 * Carries an integer code, an integer isRead value and a message string. Each is stored as given
 * by its setter and returned unchanged by its getter.
 */
package com.obdera.accmobile.faq.reponse;

public class CheckIsReadResponse {
    private int code;
    private int isRead;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
