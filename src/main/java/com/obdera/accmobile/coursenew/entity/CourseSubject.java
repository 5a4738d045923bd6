/*
 * Mutable holder of one course subject's identifiers, names, dates and flags, with a getter and a
 * setter per field and no logic between them. It implements Serializable and holds only String and
 * int fields, so instances can be written with Java object serialization. Unset Strings read as
 * null and unset ints as 0.
 */
package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

public class CourseSubject implements Serializable {
    private String eduSubjectID;
    private String eduSubjectName;
    private String courseID;
    private String boardID;
    /**
     * Kept as text with no date parsing, so any comparison against a date is left to the caller.
     */
    private String enddate;
    private String orderNo;
    private String dispOrder;
    private String courseEduID;
    /**
     * A String despite the is-prefix, so its accessor is getIsQuestions and not a boolean
     * is-getter.
     */
    private String isQuestions;
    private String topicid;
    private String courseEduName;
    /**
     * An int defaulting to 0, while enddate is a String; nothing here keeps the two consistent.
     */
    private int expire;
    /**
     * 是否可下载
     */
    private int downloadOpen;

    public String getBoardID() {
        return boardID;
    }

    public String getCourseEduID() {
        return courseEduID;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    /**
     * Returns 0 when the field was never set, the same value as an explicit 0.
     */
    public int getDownloadOpen() {
        return downloadOpen;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getEduSubjectName() {
        return eduSubjectName;
    }

    public String getEnddate() {
        return enddate;
    }

    public int getExpire() {
        return expire;
    }

    public String getIsQuestions() {
        return isQuestions;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setCourseEduName(String courseEduName) {
        this.courseEduName = courseEduName;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setDownloadOpen(int downloadOpen) {
        this.downloadOpen = downloadOpen;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEduSubjectName(String eduSubjectName) {
        this.eduSubjectName = eduSubjectName;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setIsQuestions(String isQuestions) {
        this.isQuestions = isQuestions;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }
}
