/*
 * A Serializable holder of three strings, courseEduID, courseEduName and eduSubjectID, each read
 * and written directly with no checks, so any field never set stays null.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class FreeQbankSelectTutorshipBean implements Serializable{
    private String courseEduID;
    private String courseEduName;
    private String eduSubjectID;

    public String getCourseEduID() {
        return courseEduID;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setCourseEduName(String courseEduName) {
        this.courseEduName = courseEduName;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }
}
