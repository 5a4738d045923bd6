/*
 * Holds a status code, message, bizCode, course and subject ID strings, two string values
 * easyErrorTopKill and easyErrorTopTotal, and a list of ListBean chapters, each with a list of
 * PointListBean points. Accessors only store and return fields. A chapter's cpcount and its
 * points' pcount values are independent, and nothing checks that they agree. All three classes
 * implement Serializable, so the lists placed in them must be serializable too.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class FallibilityBean implements Serializable{



    private int code;
    private String msg;
    private String bizCode;
    /**
     * courseID is a String here, so numeric use needs parsing by the caller.
     */
    private String courseID;
    private String eduSubjectID;
    /**
     * Both easyErrorTop values are Strings rather than ints, so parsing them as numbers fails on
     * empty or non-numeric text.
     */
    private String easyErrorTopKill;
    private String easyErrorTopTotal;
    /**
     * Stays null until setList is called; the getter returns the stored reference, not a copy.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getEasyErrorTopKill() {
        return easyErrorTopKill;
    }

    public String getEasyErrorTopTotal() {
        return easyErrorTopTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEasyErrorTopKill(String easyErrorTopKill) {
        this.easyErrorTopKill = easyErrorTopKill;
    }

    public void setEasyErrorTopTotal(String easyErrorTopTotal) {
        this.easyErrorTopTotal = easyErrorTopTotal;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Chapter node: ID, name, number, a chapter-level count and the list of points under it.
     */
    public static class ListBean implements Serializable {

        private int chapterID;
        private String chapterName;
        private int chapterNum;
        private int cpcount;
        /**
         * Null until setPointList is called, so readers must handle both a missing list and an
         * empty one.
         */
        private List<PointListBean> pointList;

        public int getChapterID() {
            return chapterID;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public int getCpcount() {
            return cpcount;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public void setChapterID(int chapterID) {
            this.chapterID = chapterID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }

        public void setCpcount(int cpcount) {
            this.cpcount = cpcount;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        /**
         * Leaf node holding one point's ID, name and count.
         */
        public static class PointListBean implements Serializable {

            /**
             * pcount is stored as given; nothing adds it into the chapter's cpcount.
             */
            private int pcount;
            private int pointID;
            private String pointName;

            public int getPcount() {
                return pcount;
            }

            public int getPointID() {
                return pointID;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPcount(int pcount) {
                this.pcount = pcount;
            }

            public void setPointID(int pointID) {
                this.pointID = pointID;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }
        }
    }
}
