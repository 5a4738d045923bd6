/*
 * Serializable holder for a course ID, a subject ID and a subject name. All three are plain
 * strings that stay null until their setters are called, and nothing is checked or derived.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;

public class PublicObject implements Serializable {

    /**
     * Fixed stream version; changing it stops earlier serialized copies from being read back.
     */
    private static final long serialVersionUID = -3218721712986216521L;
    private String courseID;
    private String subjectID;
    private String subjectName;

    public String getCourseID() {
        return courseID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
