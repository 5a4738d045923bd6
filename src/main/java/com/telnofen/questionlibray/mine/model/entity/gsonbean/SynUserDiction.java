package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;

/**
 * The user's flags synced at start: whether the user is an expert, a VIP, and has a complete profile.
 */
public class SynUserDiction implements Serializable {

    private int code;
    private String msg;
    private int isProfessor;
    private int isVIP;
    private int isComplete;

    public int getCode() {
        return code;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public int getIsProfessor() {
        return isProfessor;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsProfessor(int isProfessor) {
        this.isProfessor = isProfessor;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
