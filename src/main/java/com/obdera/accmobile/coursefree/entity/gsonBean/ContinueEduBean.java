/*
 * Holds one course-related record as private fields, each exposed through a getter and setter,
 * with no logic beyond storing and returning values. FreeCourseDetailBean uses it as the type of
 * its continuEdu slot. It has the same field names as NoPaperBean, but here CourseEduID is an int
 * and setPrice takes an int. The class implements Serializable without an explicit
 * serialVersionUID, so the runtime derives the version from the class shape. Adding, removing or
 * retyping any field therefore stops earlier serialized instances from being read back.
 */
package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

public class ContinueEduBean implements Serializable {
    private String additionInfo;
    private String appShowStatus;
    private String classid;
    private String closeDate;
    /**
     * CourseEduID is an int here but a String in NoPaperBean, so copying it between the two beans
     * needs a conversion; when never set it reads 0.
     */
    private int CourseEduID;
    private String CourseEduName;
    private String courseid;
    private String dispOrder;
    private String eduSubjectID;
    private String EduSubjectName;
    private String mobileTitle;
    private String orderno;
    /**
     * payFlag and price are primitives, so an instance that never had them set reports 0 and 0.0
     * rather than null, and callers cannot tell a missing value from a real zero.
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

    public int getCourseEduID() {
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

    public void setCourseEduID(int courseEduID) {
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
     * The int parameter widens to the double field, so setPrice(12) stores 12.0, which getPrice
     * then returns.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelEduSubjectName(String selEduSubjectName) {
        SelEduSubjectName = selEduSubjectName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
