/*
 * Holds a response with an error code and message, retry and success flags, and a list of
 * ResultBean entries. Each entry describes one product through flat text fields plus the int
 * activityFlag. Every accessor is a plain read or write with no checks, so missing values stay
 * null, false or 0. ResultBean has the same fields as MallKsbbBean.ResultBean.
 */
package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 商城科目下的商品列表
 */

public class MallSubjectDetailsBean {

    private String errorCode;
    private String errorMsg;
    private boolean retry;
    /**
     * success and errorCode are independent fields. Nothing here sets one from the other, so each
     * must be read separately.
     */
    private boolean success;
    /**
     * setResult keeps the caller's list reference and getResult hands it back, so the bean and its
     * callers share one list. It is null until set.
     */
    private List<ResultBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * picPath is stored as given, with no check that it forms a usable path.
         */
        private String picPath;
        private String saleProductKind;
        private String courseEduId;
        private String courseId;
        private String courseEduName;
        /**
         * price, initPrice and the two face prices are all Strings, so sums or comparisons need
         * parsing by the caller. Compared as text, "100" sorts before "99".
         */
        private String price;
        private String shortName;
        private String courseSaleCount;
        private String dispName;
        private String productName;
        private String eduSubjectId;
        private String highFacePrice;
        private String productId;
        /**
         * productTypeDesc is a separate string from productType, and nothing here keeps the two
         * consistent.
         */
        private String productTypeDesc;
        private String eduSubjectName;
        private String appShowStatus;
        private String lowFacePrice;
        private String productType;
        private String initPrice;
        private String classID;
        /**
         * Defaults to 0; hasFlag is true only when it is exactly 1.
         */
        private int activityFlag;
        /**
         * Six text fields share this declaration. isHot, isNew and isShowQj are still Strings, so
         * callers compare their text and get null when they are unset.
         */
        private String isHot, isNew, isShowQj, description, selCourseTitle, showColor;

        public String getShowColor() {
            return showColor;
        }

        public void setShowColor(String showColor) {
            this.showColor = showColor;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getIsShowQj() {
            return isShowQj;
        }

        public void setIsShowQj(String isShowQj) {
            this.isShowQj = isShowQj;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSelCourseTitle() {
            return selCourseTitle;
        }

        public void setSelCourseTitle(String selCourseTitle) {
            this.selCourseTitle = selCourseTitle;
        }

        public String getSaleProductKind() {
            return saleProductKind;
        }

        public void setSaleProductKind(String saleProductKind) {
            this.saleProductKind = saleProductKind;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseEduId() {
            return courseEduId;
        }

        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }



        public String getCourseEduName() {
            return courseEduName;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(int activityFlag) {
            this.activityFlag = activityFlag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getCourseSaleCount() {
            return courseSaleCount;
        }

        public void setCourseSaleCount(String courseSaleCount) {
            this.courseSaleCount = courseSaleCount;
        }

        public String getDispName() {
            return dispName;
        }

        public void setDispName(String dispName) {
            this.dispName = dispName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(String eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public String getHighFacePrice() {
            return highFacePrice;
        }

        public void setHighFacePrice(String highFacePrice) {
            this.highFacePrice = highFacePrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductTypeDesc() {
            return productTypeDesc;
        }

        public void setProductTypeDesc(String productTypeDesc) {
            this.productTypeDesc = productTypeDesc;
        }

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public String getAppShowStatus() {
            return appShowStatus;
        }

        public void setAppShowStatus(String appShowStatus) {
            this.appShowStatus = appShowStatus;
        }

        public String getLowFacePrice() {
            return lowFacePrice;
        }

        public void setLowFacePrice(String lowFacePrice) {
            this.lowFacePrice = lowFacePrice;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(String initPrice) {
            this.initPrice = initPrice;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        /**
         * Exact test against 1. An activityFlag of 1 yields true, while 0 (the default) and any
         * other value, such as 2, yield false.
         */
        public boolean hasFlag() {
            return activityFlag == 1;
        }
    }
}
