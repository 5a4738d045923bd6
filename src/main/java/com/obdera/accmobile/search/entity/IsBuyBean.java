/*
 * Holds the three String fields of a purchase-check reply, code, isBuyFlag and msg, with getters
 * and setters; it does no interpretation of the flag or the code.
 */
package com.obdera.accmobile.search.entity;

/**
 * 功能:课程是否购买返回结果
 */
public class IsBuyBean {

    private String code;
    private String isBuyFlag;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getIsBuyFlag() {
        return isBuyFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsBuyFlag(String isBuyFlag) {
        this.isBuyFlag = isBuyFlag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
