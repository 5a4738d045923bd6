/*
 * Holds a recommendation response: an error code and message, retry and success flags, and a list
 * of ResultBean entries. Each entry has type, sort, tag, channel, course type and name text plus
 * two untyped cache values. The getters and setters only store and return values, so unset fields
 * read as null or false.
 */
package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 商城推荐商品或课程
 */

public class MallRecommendBean {

    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * getResult returns this list itself, not a copy, and it is null until it is set.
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
        private String recommendType;
        /**
         * sort is text, so ordering entries by it directly puts "10" before "9". Numeric order
         * needs parsing first.
         */
        private String sort;
        private String tagDes;
        /**
         * cacheData and cacheTopData are typed Object, so any value can be stored in them. A
         * reader must check the type before casting, or a wrong cast throws ClassCastException.
         */
        private Object cacheData;
        private String navChannel;
        private Object cacheTopData;
        private String courseTypeID;
        private String typeName;

        public String getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTagDes() {
            return tagDes;
        }

        public void setTagDes(String tagDes) {
            this.tagDes = tagDes;
        }

        public Object getCacheData() {
            return cacheData;
        }

        public void setCacheData(Object cacheData) {
            this.cacheData = cacheData;
        }

        public String getNavChannel() {
            return navChannel;
        }

        public void setNavChannel(String navChannel) {
            this.navChannel = navChannel;
        }

        public Object getCacheTopData() {
            return cacheTopData;
        }

        public void setCacheTopData(Object cacheTopData) {
            this.cacheTopData = cacheTopData;
        }

        public String getCourseTypeID() {
            return courseTypeID;
        }

        public void setCourseTypeID(String courseTypeID) {
            this.courseTypeID = courseTypeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
