package com.obdera.accmobile.school.entity.gson;

/**
 * Gson response of the course page without face check: code "1" is success; faceUrl is the page to open.
 */
public class NoFaceCourseData {

    private String code;
    private String msg;
    private String faceUrl;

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

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
