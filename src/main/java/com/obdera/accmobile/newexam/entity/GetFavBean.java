/*
 * Holds a user ID, sync type, business ID, code and message, all as strings, plus a list of
 * GetFavQuestionBean entries. It does not implement Serializable.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class GetFavBean {

    private String userID;
    private String syncType;
    private String bizID;
    /**
     * code is a String in this class, so checks on it compare text, not numbers.
     */
    private String code;
    private String msg;
    /**
     * Null until setFavs is called; stored and returned by reference.
     */
    private List<GetFavQuestionBean> favs;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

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

    public List<GetFavQuestionBean> getFavs() {
        return favs;
    }

    public void setFavs(List<GetFavQuestionBean> favs) {
        this.favs = favs;
    }
}
