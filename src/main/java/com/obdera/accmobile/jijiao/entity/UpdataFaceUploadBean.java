package com.obdera.accmobile.jijiao.entity;

/**
 * Answer of a face-upload update: code "1" is success; msg is the text shown otherwise.
 */
public class UpdataFaceUploadBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
