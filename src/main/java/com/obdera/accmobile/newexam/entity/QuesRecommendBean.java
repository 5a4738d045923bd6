/*
 * Stores code, enablePush and msg as Strings through plain getters and setters; all start null, so
 * enablePush must be null-checked before comparing it with any text.
 */
package com.obdera.accmobile.newexam.entity;

public class QuesRecommendBean {

    private String code;
    private String enablePush;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getEnablePush() {
        return enablePush;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnablePush(String enablePush) {
        this.enablePush = enablePush;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
