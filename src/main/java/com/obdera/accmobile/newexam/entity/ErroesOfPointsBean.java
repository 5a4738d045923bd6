/*
 * Models a three-level tree: a status code, message, course ID and subject ID at the top, a list
 * of ListBean chapters, and under each chapter a list of PointListBean points. Counts appear at
 * two levels, cpcount on a chapter and pcount on a point. Nothing here keeps a chapter's cpcount
 * equal to the sum of its points' pcount, so that consistency rests on whoever fills the object.
 * All three classes are Serializable, with plain accessors and no defaults.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class ErroesOfPointsBean implements Serializable {


    private int code;
    private String msg;
    /**
     * courseID is an int while eduSubjectID is a String, so a caller passing a textual course ID
     * must convert it before calling setCourseID.
     */
    private int courseID;
    private String eduSubjectID;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    /**
     * The stored list reference is returned as is and stays null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Chapter node: ID, name, number, a count and the list of points beneath it.
     */
    public static class ListBean implements Serializable {

        private int chapterID;
        private String chapterName;
        private int chapterNum;
        private int cpcount;
        /**
         * Stays null until setPointList is called, so code walking chapters into points has to
         * handle a missing list as well as an empty one.
         */
        private List<PointListBean>  pointList;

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
         * Leaf node of the tree, holding one point's ID, name and count.
         */
        public static class PointListBean implements Serializable{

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
