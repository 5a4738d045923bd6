/*
 * Carries a result with an int code, a message and several string flags, each read and written
 * directly with no validation; being Serializable, an instance can be serialized whole.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class UserGradeData implements Serializable {

    private String msg;
    private int code;
    /**
     * These flags are Strings rather than booleans, so callers compare text values, and a field
     * that was never set reads as null.
     */
    private String isFree;
    private String buy;
    private String upgrade;
    private String tip;

    public String getBuy() {
        return buy;
    }

    public int getCode() {
        return code;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getMsg() {
        return msg;
    }

    public String getTip() {
        return tip;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }
}
