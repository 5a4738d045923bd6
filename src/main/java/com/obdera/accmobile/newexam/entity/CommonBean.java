package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * A plain server answer: the result code ("1" success), its message and the id of what was saved.
 */
public class CommonBean implements Serializable {

    private String code;
    private String msg;
    private String serialID;
    private String totalScore;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSerialID() {
        return serialID;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
