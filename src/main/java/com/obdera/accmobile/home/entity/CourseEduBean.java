/*
 * Holds one CMS column as three Strings, its id, image and name, with a getter and setter each.
 * All three read null until set, and the class is Serializable, so a whole instance can be passed
 * as a Serializable value.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 类 名 称：CourseEduBean
 * 功     能 ：cms栏目信息bean
 */

public class CourseEduBean implements Serializable {
    private String courseEduID;

    private String courseEduImg;

    private String courseEduName;


    public String getCourseEduID() {
        return courseEduID;
    }

    public String getCourseEduImg() {
        return courseEduImg;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setCourseEduImg(String courseEduImg) {
        this.courseEduImg = courseEduImg;
    }

    public void setCourseEduName(String courseEduName) {
        this.courseEduName = courseEduName;
    }


}
