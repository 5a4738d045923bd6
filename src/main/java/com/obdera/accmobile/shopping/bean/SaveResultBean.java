package com.obdera.accmobile.shopping.bean;

/**
 * The shop server's answer to a save (e.g. the pick-up details): result code, message and the id of
 * the saved record.
 */
public class SaveResultBean {

    private String code;
    private String msg;
    private String postHisId;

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

    public String getPostHisId() {
        return postHisId;
    }

    public void setPostHisId(String postHisId) {
        this.postHisId = postHisId;
    }
}
