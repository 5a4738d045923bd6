/*
 * Holds one serializable server response as three strings (a code, a message and a last-time
 * value). Each value is read and written only through plain getters and setters, with no parsing
 * or checks.
 */
package com.obdera.accmobile.home.entity.gson;

import java.io.Serializable;

public class FourLevelUpdateBean implements Serializable {
    private String code;
    private String lastTime;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
