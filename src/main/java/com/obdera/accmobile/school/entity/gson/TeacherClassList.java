/*
 * Holds a list of class entries with a String code and msg. Each ClassListEntity pairs a class
 * name with a course name, a courseID and an eduSubjectID, all Strings. Nothing here fills or
 * checks them, so each stays null until its setter runs.
 */
package com.obdera.accmobile.school.entity.gson;

import java.util.List;

public class TeacherClassList {

    /**
     * A String, so status checks must compare text, unlike the int code in NewApplyLesson.
     */
    private String code;
    private String msg;

    private List<ClassListEntity> classList;

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<ClassListEntity> getClassList() {
        return classList;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setClassList(List<ClassListEntity> classList) {
        this.classList = classList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ClassListEntity {
        private String courseName;
        private String courseID;
        private String className;
        private String eduSubjectID;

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
    }
}
