package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * The state of a live class: answer code and message, the play flag, room number, type and video id.
 */
public class LiveState implements Serializable {

    private String code;
    private String msg;
    private String plagFlag;
    private String roomNum;
    private String type;
    private String vID;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlagFlag() {
        return plagFlag;
    }

    public void setPlagFlag(String plagFlag) {
        this.plagFlag = plagFlag;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVID() {
        return vID;
    }

    public void setVID(String vID) {
        this.vID = vID;
    }
}
