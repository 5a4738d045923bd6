/*
 * Carries a subject selection as an event object with two Strings, tagDec and a course name, both
 * null until their setters run.
 */
package com.obdera.accmobile.home.entity;

/**
 * 类 名 称：CourseSelectEvent
 * 功     能 ：科目选择Event
 */

public class CourseSelectEvent {
    private String tagDec;
    //绑定id

    private String courseName;

    public String getCourseName() {
        return courseName;
    }

    public String getTagDec() {
        return tagDec;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setTagDec(String tagDec) {
        this.tagDec = tagDec;
    }
}
