/*
 * Wraps the response that fills a subject tab with its courses: error code and message, retry and
 * success flags, and a list of FeedsTabCourseSubjectItem results. Each item is a product card with
 * ids, names, an image path, price texts and int flags such as isHot, isNew and isShowQj, all
 * exposed through plain getters and setters. Prices stay Strings, so any comparison or arithmetic
 * needs parsing first. The int and boolean fields read 0 or false when never set.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类 名 称：FeedsTabCourseSubjectInfo
 * 功     能 ：科目TabBar 具体动态科目数据
 */

public class FeedsTabCourseSubjectInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    private List<FeedsTabCourseSubjectItem> result;
    /**
     * retry and success are primitives that default to false, so an instance built without setting
     * them reports neither a retry nor success.
     */
    private boolean retry;
    private boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list reference, which is null when no result was set, so callers check
     * before iterating.
     */
    public List<FeedsTabCourseSubjectItem> getResult() {
        return result;
    }

    public boolean getRetry() {
        return retry;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setErrorCode(String errCode) {
        this.errorCode = errCode;
    }

    public void setErrorMsg(String errMsg) {
        this.errorMsg = errMsg;
    }

    public void setResult(List<FeedsTabCourseSubjectItem> result) {
        this.result = result;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static and Serializable, so each course item can be created and serialised without an outer
     * response object.
     */
    public static class FeedsTabCourseSubjectItem implements Serializable {

        /**
         * An int status, so an item whose setter never ran reads 0.
         */
        private int appShowStatus;
        private int classID;
        /**
         * Id types are mixed: courseEduId, eduSubjectId, classID and productId are ints, while
         * courseId is a String. A lookup by course id therefore compares text, and a lookup by the
         * others compares numbers.
         */
        private int courseEduId;
        private String courseEduName;
        private String courseId;
        private int eduSubjectId;
        private String eduSubjectName;
        /**
         * highFacePrice and lowFacePrice are stored exactly as given. Nothing here relates them to
         * each other or to price and initPrice.
         */
        private String highFacePrice;
        private String initPrice;
        /**
         * isHot, isNew and isShowQj are int flags rather than booleans, so a caller tests for a
         * specific value, and unset flags read 0.
         */
        private int isHot;
        private int isNew;
        private int isShowQj;
        private String lowFacePrice;
        private String picPath;
        /**
         * Held as text, for example "199.00". Converting it with new BigDecimal(price) keeps the
         * cents exact, while a null price makes that constructor throw NullPointerException.
         */
        private String price;
        private int productId;
        private String productName;
        private int productType;
        private int saleProductKind;
        private String selCourseTitle;
        private String shortName;
        /**
         * An int code rather than a colour value object, so it reads 0 when never set.
         */
        private int showColor;

        public int getAppShowStatus() {
            return appShowStatus;
        }

        public int getClassID() {
            return classID;
        }

        public int getCourseEduId() {
            return courseEduId;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public String getCourseId() {
            return courseId;
        }

        public int getEduSubjectId() {
            return eduSubjectId;
        }

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public String getHighFacePrice() {
            return highFacePrice;
        }

        public String getInitPrice() {
            return initPrice;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsShowQj() {
            return isShowQj;
        }

        public String getLowFacePrice() {
            return lowFacePrice;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductType() {
            return productType;
        }

        public int getSaleProductKind() {
            return saleProductKind;
        }

        public String getSelCourseTitle() {
            return selCourseTitle;
        }

        public String getShortName() {
            return shortName;
        }

        public int getShowColor() {
            return showColor;
        }

        public void setAppShowStatus(int appShowStatus) {
            this.appShowStatus = appShowStatus;
        }

        public void setClassID(int classID) {
            this.classID = classID;
        }

        public void setCourseEduId(int courseEduId) {
            this.courseEduId = courseEduId;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setEduSubjectId(int eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public void setHighFacePrice(String highFacePrice) {
            this.highFacePrice = highFacePrice;
        }

        public void setInitPrice(String initPrice) {
            this.initPrice = initPrice;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsShowQj(int isShowQj) {
            this.isShowQj = isShowQj;
        }

        public void setLowFacePrice(String lowFacePrice) {
            this.lowFacePrice = lowFacePrice;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setSaleProductKind(int saleProductKind) {
            this.saleProductKind = saleProductKind;
        }

        public void setSelCourseTitle(String selCourseTitle) {
            this.selCourseTitle = selCourseTitle;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setShowColor(int showColor) {
            this.showColor = showColor;
        }
    }
}
