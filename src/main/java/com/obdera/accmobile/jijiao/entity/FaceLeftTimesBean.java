package com.obdera.accmobile.jijiao.entity;

/**
 * Answer of the face-check count query: code "1" is success; status 2 means a check is due now, num is how many checks the user already made.
 */
public class FaceLeftTimesBean {

    private String code;
    private String msg;
    private int status;
    private int num;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
