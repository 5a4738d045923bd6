package com.obdera.accmobile.facedetect.bean;

import java.io.Serializable;

/**
 * The face-recognition service's reply: code ("1" is success) and msg.
 */
public class FaceBaseBean implements Serializable {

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
