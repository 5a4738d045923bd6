/*
 * Holds a response shaped as an error code and message, retry and success flags, and a list of
 * ResultBean items, each a flat set of product fields. Nothing here checks or converts values.
 * Each setter stores what it is given and each getter returns the stored value, so an unset field
 * reads as null, false or 0. ResultBean has the same field set as
 * MallSubjectDetailsBean.ResultBean, including the hasFlag test on activityFlag.
 */
package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 科室相关商品接口bean
 */

public class MallKsbbBean {

    /**
     * No rule here links these fields to the flags. success can be false while errorCode is null,
     * so callers must check each one separately.
     */
    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * Null until setResult is called. getResult returns this same list object, so edits made
     * through it change the bean.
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
         * Stays 0 unless it is set; only the value 1 makes hasFlag return true.
         */
        private int activityFlag;
        private String classID;
        private String courseEduName;
        /**
         * Prices are Strings, so any arithmetic or comparison needs parsing by the caller.
         * Compared as text, "100" orders before "99".
         */
        private String price;
        private String shortName;
        private String courseSaleCount;
        private String dispName;
        private String productName;
        private String saleProductKind;
        private String eduSubjectId;
        /**
         * highFacePrice and lowFacePrice are separate text fields, and nothing here keeps low at
         * or below high.
         */
        private String highFacePrice;
        private String productId;
        /**
         * 以产品类型返回二级标题
         */
        private String productTypeDesc;
        private String eduSubjectName;
        private String appShowStatus;
        private String lowFacePrice;
        private String productType;
        /**
         * courseEduId and courseId are independent values, and nothing here relates one to the
         * other.
         */
        private String courseEduId;
        private String initPrice;
        private String picPath;
        private String description, selCourseTitle;
        /**
         * isHot, isNew and isShowQj are Strings, not booleans. They hold whatever text was set,
         * callers must compare text, and they read as null when unset.
         */
        private String isHot, isNew, isShowQj, showColor;
        private String courseId;

        /**
         * showColor is plain text with no format check, so any color parsing, and any failure of
         * it, happens in the caller.
         */
        public String getShowColor() {
            return showColor;
        }

        public void setShowColor(String showColor) {
            this.showColor = showColor;
        }

        public String getIsShowQj() {

            return isShowQj;
        }

        public void setIsShowQj(String isShowQj) {
            this.isShowQj = isShowQj;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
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

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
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

        public String getSaleProductKind() {
            return saleProductKind;
        }

        public void setSaleProductKind(String saleProductKind) {
            this.saleProductKind = saleProductKind;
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

        public String getCourseEduId() {
            return courseEduId;
        }

        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }

        public String getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(String initPrice) {
            this.initPrice = initPrice;
        }

        /**
         * Tests for exactly 1. An activityFlag of 1 gives true, while 0 (the default) or 2 gives
         * false.
         */
        public boolean hasFlag() {
            return activityFlag == 1;
        }
    }
}
