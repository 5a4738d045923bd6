/*
 * Holds a user's purchased-course data as plain mutable fields: a String status code, an int user
 * id, a list of course entries and a list of course-to-subject pairs. The two nested static
 * classes are the element types of those lists. Both nested classes and the outer class implement
 * Serializable, so a whole instance can be serialized as long as the list implementations are
 * serializable too. No method does more than read or write one field. Lists are stored and
 * returned by reference, so changes made through a getter's result affect the held list.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class UserBuyCouserInfo implements Serializable {

    /**
     * Kept as a String here, while UserGradeData keeps its code as an int, so code values from the
     * two cannot be compared directly.
     */
    private String code;
    private int uid;
    /**
     * Null until setMyCourseInfo is called, so getMyCourseInfo returns null before then and
     * callers that iterate it need a null check.
     */
    private List<MyCourseInfoBean> myCourseInfo;
    /**
     * Each element pairs one String courseID with one int eduSubjectID; MyCourseInfoBean also
     * carries an int eduSubjectID of the same name.
     */
    private List<SubectCourseRelationBean> subectCourseRelation;

    public String getCode() {
        return code;
    }

    public List<MyCourseInfoBean> getMyCourseInfo() {
        return myCourseInfo;
    }

    public List<SubectCourseRelationBean> getSubectCourseRelation() {
        return subectCourseRelation;
    }

    public int getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMyCourseInfo(List<MyCourseInfoBean> myCourseInfo) {
        this.myCourseInfo = myCourseInfo;
    }

    public void setSubectCourseRelation(List<SubectCourseRelationBean> subectCourseRelation) {
        this.subectCourseRelation = subectCourseRelation;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * One purchased-course entry. Every id here is a primitive int, so an unset value reads as 0
     * rather than null.
     */
    public static class MyCourseInfoBean implements Serializable {

        private int boardID;
        private int courseEduID;
        private int dispOrder;
        private int eduSubjectID;
        private String eduSubjectName;
        private int orderNo;

        public int getBoardID() {
            return boardID;
        }

        public int getCourseEduID() {
            return courseEduID;
        }

        public int getDispOrder() {
            return dispOrder;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setBoardID(int boardID) {
            this.boardID = boardID;
        }

        public void setCourseEduID(int courseEduID) {
            this.courseEduID = courseEduID;
        }

        public void setDispOrder(int dispOrder) {
            this.dispOrder = dispOrder;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * courseID is a String while eduSubjectID is an int, so comparing courseID against int ids
     * needs a conversion first.
     */
    public static class SubectCourseRelationBean implements Serializable{

        private String courseID;
        private int eduSubjectID;

        public String getCourseID() {
            return courseID;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }
    }
}
