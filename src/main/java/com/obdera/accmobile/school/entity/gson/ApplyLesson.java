/*
 * Holds a reply with a numeric code, a message and two lesson lists, noSignList and applyList.
 * Each list entry is one class session with course and class ids, names, a date and begin and end
 * times. All members are plain setters and getters with no checks or conversion, so the lists stay
 * null until set, and the getters hand back the same list object that was stored, not a copy. The
 * outer class and both nested entity classes are Serializable, so a filled ApplyLesson can be
 * passed whole inside an Intent or Bundle as long as the list objects themselves are serializable.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and objects serialized before the change then fail to read
 * back.
 */
public class ApplyLesson implements Serializable {

    /**
     * Kept as an int, unlike the fields of the entity classes, which are all Strings.
     */
    private int code;
    private String msg;

    /**
     * Stays null when never set, so callers must check it before iterating.
     */
    private List<NoSignListEntity> noSignList;

    private List<ApplyListEntity> applyList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoSignList(List<NoSignListEntity> noSignList) {
        this.noSignList = noSignList;
    }

    public void setApplyList(List<ApplyListEntity> applyList) {
        this.applyList = applyList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference, so any change a caller makes to this list shows up in this
     * object.
     */
    public List<NoSignListEntity> getNoSignList() {
        return noSignList;
    }

    public List<ApplyListEntity> getApplyList() {
        return applyList;
    }

    /**
     * Each list prints through its own toString, which calls toString on every entity, so the
     * whole tree appears in one string; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "ApplyLesson{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", noSignList=" + noSignList +
                ", applyList=" + applyList +
                '}';
    }

    /**
     * One lesson in noSignList. Like ApplyListEntity this type is Serializable, so an
     * ApplyLesson that holds one can be put into an Intent or Bundle.
     */
    public static class NoSignListEntity implements Serializable {
        /**
         * Times and the date are kept as raw text, and nothing here parses or checks their format.
         */
        private String endTime;
        private String beginTime;
        private String className;
        private String classID;
        private String courseID;
        private String classDate;
        /**
         * Stored and printed like the other fields, with no conversion.
         */
        private String kk;
        private String courseName;

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setKk(String kk) {
            this.kk = kk;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getClassName() {
            return className;
        }

        public String getClassID() {
            return classID;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getKk() {
            return kk;
        }

        public String getCourseName() {
            return courseName;
        }

        @Override
        public String toString() {
            return "NoSignListEntity{" +
                    "endTime='" + endTime + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", className='" + className + '\'' +
                    ", classID='" + classID + '\'' +
                    ", courseID='" + courseID + '\'' +
                    ", classDate='" + classDate + '\'' +
                    ", kk='" + kk + '\'' +
                    ", courseName='" + courseName + '\'' +
                    '}';
        }
    }

    /**
     * Entry type for applyList. It shares the course, class, date and time fields with
     * NoSignListEntity but has isAudit and rebutReason in place of kk. The two classes have no
     * common supertype, so code that handles both must treat them separately.
     */
    public static class ApplyListEntity implements Serializable{
        /**
         * A String, not a boolean, so comparisons must match the exact text the data source sends.
         */
        private String isAudit;
        private String courseName;
        private String beginTime;
        private String className;
        private String classID;
        private String endTime;
        private String courseID;
        /**
         * Stays null unless a value was set.
         */
        private String rebutReason;
        private String classDate;

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setRebutReason(String rebutReason) {
            this.rebutReason = rebutReason;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getClassName() {
            return className;
        }

        public String getClassID() {
            return classID;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getRebutReason() {
            return rebutReason;
        }

        public String getClassDate() {
            return classDate;
        }

        /**
         * Wraps every value in quotes, so a null field shows as 'null' and looks the same as the
         * text "null".
         */
        @Override
        public String toString() {
            return "ApplyListEntity{" +
                    "isAudit='" + isAudit + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", className='" + className + '\'' +
                    ", classID='" + classID + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", courseID='" + courseID + '\'' +
                    ", rebutReason='" + rebutReason + '\'' +
                    ", classDate='" + classDate + '\'' +
                    '}';
        }
    }
}
