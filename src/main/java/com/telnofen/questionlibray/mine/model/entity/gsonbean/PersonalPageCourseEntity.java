package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Courses a teacher offers, shown on the personal page; code 1 means success.
 */
public class PersonalPageCourseEntity implements Serializable {

    private int code;
    private String msg;
    private List<CourseListBean> courseList;

    public int getCode() {
        return code;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One course.
     */
    public static class CourseListBean implements Serializable {


    }

}
