/*
 * Stores one user's identifiers and string flags, plus a list of further User objects in uids, all
 * as plain fields with getters and setters.
 */
package com.obdera.accmobile.jijiao.entity;

import java.util.List;

/**
 * Does not implement Serializable, so it cannot go through Java object serialization the way the
 * Serializable entities here can.
 */
public class User {
    private String areaId;
    /**
     * isPay, openCourse and openStudy are kept as strings; any true/false reading of them is left
     * to whoever reads them.
     */
    private String isPay;
    private String memberID;
    private String moreInfo;
    private String openCourse;
    private String openStudy;
    private String uid;
    /**
     * Holds objects of this same class, so one User can carry others; the getter returns the
     * stored list itself, and it is null until set.
     */
    private List<User> uids;
    private String userID;

    public String getAreaId() {
        return this.areaId;
    }

    public String getIsPay() {
        return this.isPay;
    }

    public String getMemberID() {
        return this.memberID;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public String getOpenCourse() {
        return this.openCourse;
    }

    public String getOpenStudy() {
        return this.openStudy;
    }

    public String getUid() {
        return this.uid;
    }

    public List<User> getUids() {
        return this.uids;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setOpenCourse(String openCourse) {
        this.openCourse = openCourse;
    }

    public void setOpenStudy(String openStudy) {
        this.openStudy = openStudy;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUids(List<User> uids) {
        this.uids = uids;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
