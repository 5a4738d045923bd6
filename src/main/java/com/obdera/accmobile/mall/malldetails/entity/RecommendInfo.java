/*
 * Holds a recommendation response: status fields (error code, message, retry and success flags)
 * plus a result with two independent lists, related course entries and goods detail pictures.
 * Every class here is a plain getter/setter bean and implements Serializable, so a whole response,
 * including its nested entries, can be passed through Java serialization. The only method with
 * logic is hasFlag on a course entry, which turns the integer activityFlag into a boolean.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 推荐的实体类
 */
public class RecommendInfo implements Serializable {

    /**
     * The status fields are stored exactly as set; nothing here ties success to errorCode or
     * errorMsg, so callers must check whichever of them they rely on.
     */
    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * Null until setResult is called, so getResult can return null and callers reaching into the
     * lists must check it first.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Carries the two lists side by side; the class does not link a course entry to a picture
     * entry, and either list may be null or empty.
     */
    public static class ResultBean implements Serializable {
        private List<CorrCourseBean> corrCourse;
        private List<GoodsDetailsBean> goodsDetails;

        public List<CorrCourseBean> getCorrCourse() {
            return corrCourse;
        }

        public void setCorrCourse(List<CorrCourseBean> corrCourse) {
            this.corrCourse = corrCourse;
        }

        public List<GoodsDetailsBean> getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(List<GoodsDetailsBean> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        /**
         * One related course entry; identifiers are ints except courseId, which is a String, so
         * matching it against int ids needs a conversion.
         */
        public static class CorrCourseBean implements Serializable {

            /**
             * Read as a boolean by hasFlag, where only the value 1 counts as set.
             */
            private int activityFlag;
            private int appShowStatus;
            private int classID;
            private int courseEduId;
            private String courseEduName;
            private String courseId;
            private String description;
            private int dispOrder;
            private int eduSubjectId;
            private String eduSubjectName;
            /**
             * All price fields are kept as text, so any sorting, comparing or arithmetic on them
             * needs parsing first.
             */
            private String highFacePrice;
            private String initPrice;
            /**
             * Held as a String rather than a boolean, so any test of it is a text comparison.
             */
            private String isShowQj;
            private String lowFacePrice;
            private String picPath;
            private String price;
            private int productId;
            private String productTypeDesc;
            private int saleProductKind;
            private String selCourseTitle;
            private int showColor;

            public int getActivityFlag() {
                return activityFlag;
            }

            public void setActivityFlag(int activityFlag) {
                this.activityFlag = activityFlag;
            }

            /**
             * True only when activityFlag is exactly 1; for example 0 (the int default when the
             * field is never set) or 2 both give false.
             */
            public boolean hasFlag(){
                if (activityFlag == 1){
                    return true;
                }
                return false;
            }


            public int getAppShowStatus() {
                return appShowStatus;
            }

            public void setAppShowStatus(int appShowStatus) {
                this.appShowStatus = appShowStatus;
            }

            public int getClassID() {
                return classID;
            }

            public void setClassID(int classID) {
                this.classID = classID;
            }

            public int getCourseEduId() {
                return courseEduId;
            }

            public void setCourseEduId(int courseEduId) {
                this.courseEduId = courseEduId;
            }

            public String getCourseEduName() {
                return courseEduName;
            }

            public void setCourseEduName(String courseEduName) {
                this.courseEduName = courseEduName;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(int dispOrder) {
                this.dispOrder = dispOrder;
            }

            public int getEduSubjectId() {
                return eduSubjectId;
            }

            public void setEduSubjectId(int eduSubjectId) {
                this.eduSubjectId = eduSubjectId;
            }

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public String getHighFacePrice() {
                return highFacePrice;
            }

            public void setHighFacePrice(String highFacePrice) {
                this.highFacePrice = highFacePrice;
            }

            public String getInitPrice() {
                return initPrice;
            }

            public void setInitPrice(String initPrice) {
                this.initPrice = initPrice;
            }

            public String getIsShowQj() {
                return isShowQj;
            }

            public void setIsShowQj(String isShowQj) {
                this.isShowQj = isShowQj;
            }

            public String getLowFacePrice() {
                return lowFacePrice;
            }

            public void setLowFacePrice(String lowFacePrice) {
                this.lowFacePrice = lowFacePrice;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductTypeDesc() {
                return productTypeDesc;
            }

            public void setProductTypeDesc(String productTypeDesc) {
                this.productTypeDesc = productTypeDesc;
            }

            public int getSaleProductKind() {
                return saleProductKind;
            }

            public void setSaleProductKind(int saleProductKind) {
                this.saleProductKind = saleProductKind;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }

            public int getShowColor() {
                return showColor;
            }

            public void setShowColor(int showColor) {
                this.showColor = showColor;
            }
        }

        /**
         * One picture entry carrying both a String courseId and an int productId, the same types
         * CorrCourseBean uses for those fields.
         */
        public static class GoodsDetailsBean implements Serializable {

            private String courseId;
            private String picture;
            /**
             * An int that defaults to 0 when never set; the class gives no meaning to its values.
             */
            private int pictureType;
            private int productId;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getPictureType() {
                return pictureType;
            }

            public void setPictureType(int pictureType) {
                this.pictureType = pictureType;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }
        }
    }
}
