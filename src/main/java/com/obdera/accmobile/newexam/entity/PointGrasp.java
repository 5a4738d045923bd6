/*
 * Holds a mastery summary for one course and user: an int code, a msg, and the counts
 * basicMastery, master, notMaster and notPractice stored as Strings. Each accessor reads or
 * replaces one field with no checks.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed id
 * for previously serialized data.
 */
public class PointGrasp implements Serializable{

    /**
     * The four counts are not kept consistent with each other or with any total; each must be
     * parsed before arithmetic, and a null fails that parse.
     */
    private String basicMastery;
    private int code;
    private String courseID;
    private String master;
    private String msg;
    private String notMaster;
    private String notPractice;
    private String userID;

    public String getBasicMastery() {
        return basicMastery;
    }

    public void setBasicMastery(String basicMastery) {
        this.basicMastery = basicMastery;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNotMaster() {
        return notMaster;
    }

    public void setNotMaster(String notMaster) {
        this.notMaster = notMaster;
    }

    public String getNotPractice() {
        return notPractice;
    }

    public void setNotPractice(String notPractice) {
        this.notPractice = notPractice;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
