/*
 * Holds one course-related record as private fields with matching getters and setters and no
 * further logic. FreeCourseDetailBean uses it as the type of its noPaper slot. Its field names
 * match ContinueEduBean, but here CourseEduID is a String and setPrice accepts a double. Because
 * the class is Serializable with no explicit serialVersionUID, any change to the field set stops
 * earlier serialized instances from being read back.
 */
package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

public class NoPaperBean implements Serializable {
    private String additionInfo;
    private String appShowStatus;
    private String classid;
    private String closeDate;
    /**
     * CourseEduID is a String here, whereas ContinueEduBean stores it as an int. Its getter
     * returns null when unset, where the other bean would return 0.
     */
    private String CourseEduID;
    private String CourseEduName;
    private String courseid;
    private String dispOrder;
    private String eduSubjectID;
    private String EduSubjectName;
    private String mobileTitle;
    private String orderno;
    /**
     * payFlag and price are primitives that read 0 and 0.0 until set, so a missing value and an
     * actual zero look the same to callers.
     */
    private int payFlag;
    private double price;
    private String SelEduSubjectName;
    private String title;

    public String getAdditionInfo() {
        return additionInfo;
    }

    public String getAppShowStatus() {
        return appShowStatus;
    }

    public String getClassid() {
        return classid;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getCourseEduID() {
        return CourseEduID;
    }

    public String getCourseEduName() {
        return CourseEduName;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getEduSubjectName() {
        return EduSubjectName;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public double getPrice() {
        return price;
    }

    public String getSelEduSubjectName() {
        return SelEduSubjectName;
    }

    public String getTitle() {
        return title;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setAppShowStatus(String appShowStatus) {
        this.appShowStatus = appShowStatus;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setCourseEduID(String courseEduID) {
        CourseEduID = courseEduID;
    }

    public void setCourseEduName(String courseEduName) {
        CourseEduName = courseEduName;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEduSubjectName(String eduSubjectName) {
        EduSubjectName = eduSubjectName;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * This setter takes a double, unlike the int-taking one in ContinueEduBean, so a fractional
     * value such as 9.5 is stored as given.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelEduSubjectName(String selEduSubjectName) {
        SelEduSubjectName = selEduSubjectName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
