package com.obdera.accmobile.jijiao.entity;

/**
 * Answer of the face-upload check: code "1" is success, with the check status and the exam id.
 */
public class CheckFaceUploadBean {

    private String code;
    private String msg;
    private String status;
    private String id;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
