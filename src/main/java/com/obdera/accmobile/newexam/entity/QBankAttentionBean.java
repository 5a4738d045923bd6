/*
 * Wraps an int code, a msg and a list of per-subject records, each an EduSubjectInfoListBean
 * holding course and subject IDs, names, image, score, isBuy, update time, user ID and several
 * question counts. All fourteen record fields are Strings, including the counts and score, so any
 * arithmetic on them needs parsing by the caller, who must handle null and non-numeric text.
 * Nothing is computed here; the getters return the stored values and list unchanged.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class QBankAttentionBean implements Serializable {


    /**
     * An int with default 0; unlike msg it can never be null, so an unset code simply reads as 0.
     */
    private int code;
    private String msg;
    private List<EduSubjectInfoListBean> userEduSubjectInfoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list reference held by this bean, or null when setUserEduSubjectInfoList was
     * never called; check before iterating.
     */
    public List<EduSubjectInfoListBean> getUserEduSubjectInfoList() {
        return userEduSubjectInfoList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserEduSubjectInfoList(List<EduSubjectInfoListBean> userEduSubjectInfoList) {
        this.userEduSubjectInfoList = userEduSubjectInfoList;
    }

    /**
     * Static and Serializable, so each record in the list can be serialized with the outer bean or
     * on its own.
     */
    public static class EduSubjectInfoListBean implements Serializable {

        /**
         * Held as text; a value such as "12.5" has to be parsed with Float.parseFloat, since
         * Integer.parseInt would throw NumberFormatException on it.
         */
        private String averageDayDoQuestionCount;
        private String comment;
        private String courseID;
        private String courseName;
        private String datediffNum;
        private String dayDoQuestionCount;
        private String eduSubjectID;
        private String image;
        private String isBuy;
        private String score;
        private String subjectID;
        private String updatetime;
        private String userID;
        private String weekDoQuestionCount;

        public String getAverageDayDoQuestionCount() {
            return averageDayDoQuestionCount;
        }

        public String getComment() {
            return comment;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getDatediffNum() {
            return datediffNum;
        }

        public String getDayDoQuestionCount() {
            return dayDoQuestionCount;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public String getImage() {
            return image;
        }

        /**
         * isBuy is a String, so checking it means comparing text; a null value, the default, must
         * be handled before calling equals on it.
         */
        public String getIsBuy() {
            return isBuy;
        }

        public String getScore() {
            return score;
        }

        public String getSubjectID() {
            return subjectID;
        }

        /**
         * Kept as the raw text given to the setter; no date parsing or format check happens here.
         */
        public String getUpdatetime() {
            return updatetime;
        }

        public String getUserID() {
            return userID;
        }

        public String getWeekDoQuestionCount() {
            return weekDoQuestionCount;
        }

        public void setAverageDayDoQuestionCount(String averageDayDoQuestionCount) {
            this.averageDayDoQuestionCount = averageDayDoQuestionCount;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setDatediffNum(String datediffNum) {
            this.datediffNum = datediffNum;
        }

        public void setDayDoQuestionCount(String dayDoQuestionCount) {
            this.dayDoQuestionCount = dayDoQuestionCount;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setWeekDoQuestionCount(String weekDoQuestionCount) {
            this.weekDoQuestionCount = weekDoQuestionCount;
        }
    }
}
