/*
 * Plain data holder for one course's information, with a private field and a getter and setter for
 * each property. There is no logic or validation, so String fields are null and int fields 0 until
 * a setter runs. All getters come first and all setters after, each group in alphabetical order of
 * property name.
 */
package com.obdera.accmobile.coursefree.entity;

import java.io.Serializable;

/**
 * 课程信息
 */
public class CourseFree implements Serializable {
    private String additionInfo;
    /**
     * Status-like values here are ints, while flags such as payFlag and isQuestions are Strings.
     * Test the ints against numbers and the Strings with equals.
     */
    private int appShowStatus;
    private String boardID;
    /**
     * classid and courseid are Strings; compare them with equals, since == on Strings tests
     * identity.
     */
    private String classid;
    /**
     * Held as a String, so no date parsing or range check happens in this class.
     */
    private String closeDate;
    private String courseid;
    private String description;
    private int detailFlag;
    private int dispOrder;
    private String double11Msg;
    private int double11PayStatus;
    private String eduSubjectID;
    /**
     * An int, unlike the String flags payFlag and isQuestions.
     */
    private int isFreeActi;
    private int orderno;
    private String payFlag;
    /**
     * price, savePrice and frontMoney are Strings, so any sum or comparison needs a null check and
     * parsing first.
     */
    private String price;
    private String savePrice;
    private String frontMoney;
    private String isQuestions;
    /**
     * This field and the three after it, except mobileTitle, start with a capital letter. Their
     * accessors still use normal bean names, such as getEduSubjectName for EduSubjectName.
     */
    private String SelEduSubjectName;
    private String EduSubjectName;
    private String mobileTitle;
    private String CourseEduID;
    private String CourseEduName;

    public String getAdditionInfo() {
        return additionInfo;
    }

    public int getAppShowStatus() {
        return appShowStatus;
    }

    public String getBoardID() {
        return boardID;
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

    public String getDescription() {
        return description;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public int getDispOrder() {
        return dispOrder;
    }

    public String getDouble11Msg() {
        return double11Msg;
    }

    public int getDouble11PayStatus() {
        return double11PayStatus;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getEduSubjectName() {
        return EduSubjectName;
    }

    public String getFrontMoney() {
        return frontMoney;
    }

    public int getIsFreeActi() {
        return isFreeActi;
    }

    public String getIsQuestions() {
        return isQuestions;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public int getOrderno() {
        return orderno;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getPrice() {
        return price;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public String getSelEduSubjectName() {
        return SelEduSubjectName;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setAppShowStatus(int appShowStatus) {
        this.appShowStatus = appShowStatus;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setCourseEduID(String courseEduID) {
        // The parameter is camel-cased and the field capitalised, so the names differ and no
        // "this." is needed. Renaming the parameter to match the field would turn this line into a
        // self-assignment.
        CourseEduID = courseEduID;
    }

    public void setCourseEduName(String courseEduName) {
        // Same as setCourseEduID: the parameter and field names differ only in their first letter.
        CourseEduName = courseEduName;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public void setDispOrder(int dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setDouble11Msg(String double11Msg) {
        this.double11Msg = double11Msg;
    }

    public void setDouble11PayStatus(int double11PayStatus) {
        this.double11PayStatus = double11PayStatus;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEduSubjectName(String eduSubjectName) {
        // Same as setCourseEduID: the parameter and field names differ only in their first letter.
        EduSubjectName = eduSubjectName;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public void setIsFreeActi(int isFreeActi) {
        this.isFreeActi = isFreeActi;
    }

    public void setIsQuestions(String isQuestions) {
        this.isQuestions = isQuestions;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public void setSelEduSubjectName(String selEduSubjectName) {
        // Unlike the other capitalised fields, this setter writes through "this.", which keeps it
        // correct even if the parameter is renamed.
        this.SelEduSubjectName = selEduSubjectName;
    }

}
