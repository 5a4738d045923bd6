/*
 * Carries six String values, bizCode, code, isPush, msg, pushID and userID, through plain getters
 * and setters with no checks or conversion. Every field starts null, and since isPush and code are
 * Strings, any test of them is a text comparison that must handle null first. The class is not
 * Serializable.
 */
package com.obdera.accmobile.newexam.entity;

public class PushQuesListBean {
    private String bizCode;
    private String code;
    private String isPush;
    private String msg;
    private String pushID;
    private String userID;

    public String getBizCode() {
        return bizCode;
    }

    public String getCode() {
        return code;
    }

    public String getIsPush() {
        return isPush;
    }

    public String getMsg() {
        return msg;
    }

    public String getPushID() {
        return pushID;
    }

    public String getUserID() {
        return userID;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
