/*
 * Holds a list of lesson application entries with an int code and a msg. The outer type only
 * stores and returns the list. Each ApplyListEntity carries a class ID and name, a date, a begin
 * and end time, a room, two flag strings and a rank, all kept as given with no checks.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class NewApplyLesson {

    /**
     * An int, unlike the String code in MonthSchedule, so it reads 0 when it was never set.
     */
    private int code;
    private String msg;

    private List<ApplyListEntity> applyList;

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<ApplyListEntity> getApplyList() {
        return applyList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setApplyList(List<ApplyListEntity> applyList) {
        this.applyList = applyList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declares Serializable while the outer NewApplyLesson does not. bookFlag and videoFlag are
     * Strings, and nothing here turns them into booleans.
     */
    public static class ApplyListEntity implements Serializable {
        private String bookFlag;
        private String classID;
        private String videoFlag;
        private String className;
        /**
         * The only int in the entry, so an unset rank reads 0 and cannot be told apart from a rank
         * that is actually 0.
         */
        private int rank;
        private String classDate;
        private String beginTime;
        private String endTime;
        private String class_room;

        public String getBeginTime() {
            return beginTime;
        }

        public String getBookFlag() {
            return bookFlag;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getClassID() {
            return classID;
        }

        public String getClassName() {
            return className;
        }

        public String getClass_room() {
            return class_room;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getRank() {
            return rank;
        }

        public String getVideoFlag() {
            return videoFlag;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBookFlag(String bookFlag) {
            this.bookFlag = bookFlag;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClass_room(String class_room) {
            this.class_room = class_room;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setVideoFlag(String videoFlag) {
            this.videoFlag = videoFlag;
        }
    }
}
