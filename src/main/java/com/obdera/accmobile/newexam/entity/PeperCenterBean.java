/*
 * Models a response carrying an int code, a msg and a list of paper entries, with the nested
 * ViewPapersNameBean describing each entry and its download and contest state. Both classes only
 * store values: getters return fields and setters replace them, so any meaning of code or of the
 * flag strings is left to callers.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so is the nested ViewPapersNameBean, so an instance with a non-empty
 * viewPapersName list can be serialized.
 */
public class PeperCenterBean implements Serializable {

    /**
     * An int code reads as 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Holds the list reference given to setViewPapersName, null until set; the same list is
     * returned, so entries added by a caller through it appear here too.
     */
    private List<ViewPapersNameBean> viewPapersName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ViewPapersNameBean> getViewPapersName() {
        return viewPapersName;
    }

    public void setViewPapersName(List<ViewPapersNameBean> viewPapersName) {
        this.viewPapersName = viewPapersName;
    }

    /**
     * Static nested class, so instances exist without an outer PeperCenterBean and are serialized
     * from their own fields only.
     */
    public static class ViewPapersNameBean implements Serializable {

        /**
         * 下载状态 1:下载完成
         */
        public static final String DOWNLOAD_ALREADY = "1";
        private String bizID;
        private String centerID;
        private int contestTimes;
        private String courseID;
        private String eduSubjectID;
        /**
         * Read and written by two accessor pairs, isIsContest/setIsContest and
         * isContest/setContest, which all touch this one field, so bean-style tools see two
         * properties, isContest and contest, that always hold the same value.
         */
        private boolean isContest;
        /**
         * A String, so checks against DOWNLOAD_ALREADY need equals rather than ==; a null value,
         * the default, is not equal to it.
         */
        private String isDownload;
        private String isUse;
        private String paperParam;
        private String paperViewID;
        private String paperViewName;
        private String userID;

        public String getBizID() {
            return bizID;
        }

        public void setBizID(String bizID) {
            this.bizID = bizID;
        }

        public String getCenterID() {
            return centerID;
        }

        public void setCenterID(String centerID) {
            this.centerID = centerID;
        }

        public int getContestTimes() {
            return contestTimes;
        }

        public void setContestTimes(int contestTimes) {
            this.contestTimes = contestTimes;
        }

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public boolean isIsContest() {
            return isContest;
        }

        public void setIsContest(boolean isContest) {
            this.isContest = isContest;
        }

        public String getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(String isDownload) {
            this.isDownload = isDownload;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public String getPaperParam() {
            return paperParam;
        }

        public void setPaperParam(String paperParam) {
            this.paperParam = paperParam;
        }

        public String getPaperViewID() {
            return paperViewID;
        }

        public void setPaperViewID(String paperViewID) {
            this.paperViewID = paperViewID;
        }

        public String getPaperViewName() {
            return paperViewName;
        }

        public void setPaperViewName(String paperViewName) {
            this.paperViewName = paperViewName;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
        public boolean isContest() {
            return isContest;
        }

        public void setContest(boolean contest) {
            isContest = contest;
        }
    }
}
