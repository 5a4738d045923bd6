/*
 * Serializable holder for an int code, a String msg and a list of nested CourseEduSubjectListBean
 * items, each carrying CourseEduID, OrderNo, operator, EduSubjectID, EduSubjectName and an
 * UpdateTimeBean. No constructor is declared, so instances come from Java's implicit no-arg
 * constructor with zero and null defaults and are filled through setters.
 */
package com.obdera.accmobile.ebook.entity.bookshelfbean;

import java.io.Serializable;
import java.util.List;

public class TutorShipClassifyBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Declared as the List interface, so Java serialization of this bean succeeds only when the
     * list object assigned here is itself serializable.
     */
    private List<CourseEduSubjectListBean> CourseEduSubjectList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CourseEduSubjectListBean> getCourseEduSubjectList() {
        return CourseEduSubjectList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCourseEduSubjectList(List<CourseEduSubjectListBean> CourseEduSubjectList) {
        this.CourseEduSubjectList = CourseEduSubjectList;
    }

    /**
     * Static, so items can be created without an outer instance and carry no hidden reference to
     * one.
     */
    public static class CourseEduSubjectListBean implements Serializable {

        private int CourseEduID;
        private int OrderNo;
        private String operator;
        private UpdateTimeBean UpdateTime;
        private int EduSubjectID;
        private String EduSubjectName;

        public int getCourseEduID() {
            return CourseEduID;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public String getOperator() {
            return operator;
        }

        public UpdateTimeBean getUpdateTime() {
            return UpdateTime;
        }

        public int getEduSubjectID() {
            return EduSubjectID;
        }

        public String getEduSubjectName() {
            return EduSubjectName;
        }

        public void setCourseEduID(int CourseEduID) {
            this.CourseEduID = CourseEduID;
        }

        public void setOrderNo(int OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setUpdateTime(UpdateTimeBean UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setEduSubjectID(int EduSubjectID) {
            this.EduSubjectID = EduSubjectID;
        }

        public void setEduSubjectName(String EduSubjectName) {
            this.EduSubjectName = EduSubjectName;
        }

        /**
         * Declares no fields, so an instance carries no data and serializes as an empty object.
         */
        public static class UpdateTimeBean implements Serializable {
        }
    }
}
