/*
 * Plain data holder for one textbook item in search results. Each field is a String with a public
 * getter and setter, no validation and no derived values, so unset fields read as null. Its fields
 * are those of AppcourseListBean without activityFlag, courseId, descriptionNH, highFacePrice,
 * lowFacePrice and isShowQj, so it has no hasFlag.
 */
package com.obdera.accmobile.search.entity;

/**
 * 功能:教材信息
 */
public class BookListBean {
    /**
     * Kept as the raw text received; no date parsing or format check happens here.
     */
    private String addTime;
    private String courseEduId;
    private String courseEduName;
    private String description;
    /**
     * Held as text, so ordering by this field as a String puts "10" before "9"; parse it for
     * numeric order.
     */
    private String dispOrder;
    private String eduSubjectId;
    private String eduSubjectName;
    /**
     * initPrice and price are text; callers must parse them before any arithmetic, and a null or
     * non-numeric value will not parse.
     */
    private String initPrice;
    private String mobileTitle;
    private String picUrl;
    private String price;
    private String productId;
    private String productName;
    /**
     * productType and productTypeDesc are independent fields; setting one does not update the
     * other.
     */
    private String productType;
    private String productTypeDesc;
    private String saleProductKind;
    private String selCourseTitle;
    private String stopSale;
    private String teacher;
    private String urlInfo;

    public String getAddTime() {
        return addTime;
    }

    public String getCourseEduId() {
        return courseEduId;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    public String getDescription() {
        return description;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public String getEduSubjectName() {
        return eduSubjectName;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeDesc() {
        return productTypeDesc;
    }

    public String getSaleProductKind() {
        return saleProductKind;
    }

    public String getSelCourseTitle() {
        return selCourseTitle;
    }

    public String getStopSale() {
        return stopSale;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUrlInfo() {
        return urlInfo;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCourseEduId(String courseEduId) {
        this.courseEduId = courseEduId;
    }

    public void setCourseEduName(String courseEduName) {
        this.courseEduName = courseEduName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
    }

    public void setEduSubjectName(String eduSubjectName) {
        this.eduSubjectName = eduSubjectName;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeDesc(String productTypeDesc) {
        this.productTypeDesc = productTypeDesc;
    }

    public void setSaleProductKind(String saleProductKind) {
        this.saleProductKind = saleProductKind;
    }

    public void setSelCourseTitle(String selCourseTitle) {
        this.selCourseTitle = selCourseTitle;
    }

    public void setStopSale(String stopSale) {
        this.stopSale = stopSale;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setUrlInfo(String urlInfo) {
        this.urlInfo = urlInfo;
    }
}
