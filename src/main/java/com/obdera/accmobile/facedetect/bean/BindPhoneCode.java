/*
 * Serializable holder for three strings, code, codeVerify and msg, each read and written through
 * plain accessors; implementing Serializable lets instances pass through Java serialization.
 */
package com.obdera.accmobile.facedetect.bean;

import java.io.Serializable;

public class BindPhoneCode implements Serializable {
    private  String code;
    private  String codeVerify;
    private  String msg;

    public String getCode() {
        return code;
    }

    public String getCodeVerify() {
        return codeVerify;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeVerify(String codeVerify) {
        this.codeVerify = codeVerify;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
