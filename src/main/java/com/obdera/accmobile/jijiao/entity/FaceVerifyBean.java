package com.obdera.accmobile.jijiao.entity;

/**
 * One result of a face verification sent to the server.
 */
public class FaceVerifyBean {

    private String code;
    private String msg;
    private String score;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
