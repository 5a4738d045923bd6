/*
 * Holds a status code and message, user, site, course and subject identifier strings, and a list
 * of per-subject practice counters in the nested EduSubjectInfoBean. Every accessor reads or
 * writes one field directly, with no checks or defaults. Unset strings and the list stay null, and
 * unset ints stay 0. Both classes implement Serializable, so the list instance passed to
 * setEduSubjectInfo must itself be serializable for the whole object to serialize.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class CouserDetailsTopInfo implements Serializable {



    /**
     * code and msg are stored exactly as given; nothing in this class interprets a particular code
     * value.
     */
    private int code;
    private String msg;
    private String userID;
    private String siteID;
    private String courseID;
    private String eduSubjectID;
    /**
     * The getter returns this same list reference, not a copy, so a caller that adds or removes
     * entries changes this object's state.
     */
    private List<EduSubjectInfoBean> eduSubjectInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserID() {
        return userID;
    }

    public String getSiteID() {
        return siteID;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public List<EduSubjectInfoBean> getEduSubjectInfo() {
        return eduSubjectInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEduSubjectInfo(List<EduSubjectInfoBean> eduSubjectInfo) {
        this.eduSubjectInfo = eduSubjectInfo;
    }

    /**
     * Three independent int counters per subject; averageDayDoQuestionCount is stored as set, not
     * computed from the other two, so it can disagree with them.
     */
    public static class EduSubjectInfoBean implements Serializable {

        private int averageDayDoQuestionCount;
        private int dayDoQuestionCount;
        private int datediffNum;

        public int getAverageDayDoQuestionCount() {
            return averageDayDoQuestionCount;
        }

        public int getDayDoQuestionCount() {
            return dayDoQuestionCount;
        }

        public int getDatediffNum() {
            return datediffNum;
        }

        public void setAverageDayDoQuestionCount(int averageDayDoQuestionCount) {
            this.averageDayDoQuestionCount = averageDayDoQuestionCount;
        }

        public void setDayDoQuestionCount(int dayDoQuestionCount) {
            this.dayDoQuestionCount = dayDoQuestionCount;
        }

        public void setDatediffNum(int datediffNum) {
            this.datediffNum = datediffNum;
        }
    }
}
