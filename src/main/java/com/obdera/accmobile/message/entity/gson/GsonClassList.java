/*
 * Holds a numeric status code, a message and a list of class entries, each entry carrying course,
 * class, area and subject identifiers as plain strings. Every member is a bare field accessor with
 * no checks, so any field stays null (or 0 for code) until set. The getters hand back the stored
 * list reference itself, so a caller that edits the returned list edits this object's list.
 */
package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;
import java.util.List;

public class GsonClassList implements Serializable {

    /**
     * Numeric here, while GsonTeacherList keeps its code as a String, so the two status values
     * cannot be compared directly.
     */
    private int code;
    private String msg;

    /**
     * No default list is created, so callers must handle null as well as an empty list.
     */
    private List<ClassListEntity> classList;

    public List<ClassListEntity> getClassList() {
        return classList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setClassList(
                             List<ClassListEntity> classList) {
        this.classList = classList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static and Serializable like its outer class: Java serialization of a GsonClassList needs
     * every element of classList to be serializable, and a static nested type carries no hidden
     * reference to an enclosing instance.
     */
    public static class ClassListEntity implements Serializable {
        private String courseName;
        private String parentArea;
        private String areaID;
        private String className;
        private String courseID;
        private String eduSubjectID;
        private String sonArea;

        public String getAreaID() {
            return areaID;
        }

        public String getClassName() {
            return className;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public String getParentArea() {
            return parentArea;
        }

        public String getSonArea() {
            return sonArea;
        }

        public void setAreaID(String areaID) {
            this.areaID = areaID;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setParentArea(String parentArea) {
            this.parentArea = parentArea;
        }

        public void setSonArea(String sonArea) {
            this.sonArea = sonArea;
        }
    }
}
