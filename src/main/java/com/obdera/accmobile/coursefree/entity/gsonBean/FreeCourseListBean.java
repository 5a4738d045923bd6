package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

/**
 * A paid course offered beside a free one, as the free-course detail JSON names it.
 */
public class FreeCourseListBean implements Serializable {

    private String courseName;
    private String price;
    private String courseID;
    private String subjectID;
    private String eduSubjectID;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

}
