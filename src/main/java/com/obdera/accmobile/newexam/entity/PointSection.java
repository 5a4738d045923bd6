/*
 * Models a response for a course holding request fields, an int code and msg, a list of chapter
 * entries in GetFreeChapterListBean, and a separate List<Integer>. Both classes are Serializable
 * and only store values; nothing links the Integer list to the chapter entries or keeps either
 * list sorted.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class PointSection implements Serializable{

    private String bizCode;
    /**
     * bizID, bizType and siteID are ints that read 0 when unset, while bizCode, uid and userID are
     * Strings that read null.
     */
    private int bizID;
    private int bizType;
    private int code;
    private String courseID;
    private String msg;
    private int siteID;
    private String uid;
    private String userID;
    /**
     * The field name starts with get, so its accessors are getGetFreeChapterList and
     * setGetFreeChapterList, and bean-style tools name the property getFreeChapterList.
     */
    private List<GetFreeChapterListBean> getFreeChapterList;
    /**
     * Holds boxed Integers, so an element may be null; unboxing such an element to int throws
     * NullPointerException.
     */
    private List<Integer> list;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public int getBizID() {
        return bizID;
    }

    public void setBizID(int bizID) {
        this.bizID = bizID;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<GetFreeChapterListBean> getGetFreeChapterList() {
        return getFreeChapterList;
    }

    public void setGetFreeChapterList(List<GetFreeChapterListBean> getFreeChapterList) {
        this.getFreeChapterList = getFreeChapterList;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    /**
     * Static nested class for one chapter entry; it has no reference back to the PointSection that
     * lists it.
     */
    public static class GetFreeChapterListBean implements Serializable{

        private int chapterID;
        private String chapterName;
        /**
         * isBizCode and status are ints rather than booleans, so any value is stored as given and
         * an unset one reads 0.
         */
        private int isBizCode;
        private int pointCount;
        /**
         * sequence is stored but not used to order getFreeChapterList; the list keeps whatever
         * order the setter received.
         */
        private int sequence;
        private int status;

        public int getChapterID() {
            return chapterID;
        }

        public void setChapterID(int chapterID) {
            this.chapterID = chapterID;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getIsBizCode() {
            return isBizCode;
        }

        public void setIsBizCode(int isBizCode) {
            this.isBizCode = isBizCode;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
