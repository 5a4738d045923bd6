package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * A course whose study is stopped, with the reason shown to the user.
 */
public class CourseStopListBean implements Serializable {

    private String memo;
    private String stopCourseType;
    private String courseName;
    private String courseHour;
    private String stopMemo;
    private String courseId;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStopCourseType() {
        return stopCourseType;
    }

    public void setStopCourseType(String stopCourseType) {
        this.stopCourseType = stopCourseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(String courseHour) {
        this.courseHour = courseHour;
    }

    public String getStopMemo() {
        return stopMemo;
    }

    public void setStopMemo(String stopMemo) {
        this.stopMemo = stopMemo;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

}
