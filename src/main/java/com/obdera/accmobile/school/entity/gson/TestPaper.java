package com.obdera.accmobile.school.entity.gson;

/**
 * Gson response of creating a test paper for score entry: the new paper's id.
 */
public class TestPaper {

    private String code;
    private String msg;
    private String paperID;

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

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }
}
