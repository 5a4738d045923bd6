/*
 * Wraps a single CourseSubject reference that stays null until setSubject is called.
 */
package com.obdera.accmobile.coursenew.entity;

public class CourseMainEntity {
    private CourseSubject subject;

    public CourseSubject getSubject() {
        return subject;
    }

    public void setSubject(CourseSubject subject) {
        this.subject = subject;
    }
}
