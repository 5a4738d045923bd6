/*
 * Serializable holder for one class or category entry: class and course names, course and subject
 * ids, and a selected flag. All are plain fields with getters and setters and no checks.
 */
package com.obdera.accmobile.notice.entity;

import java.io.Serializable;

/**
 * 班级、类别，列表实体类
 */
public class ClassBean implements Serializable {
    private String className;
    private String courseID;
    private String courseName;
    private String eduSubjectID;

    /**
     * Defaults to false; the getter is named isSelected and the setter setSelected, following the
     * bean naming for booleans.
     */
    private boolean isSelected;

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

    public boolean isSelected() {
        return isSelected;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
