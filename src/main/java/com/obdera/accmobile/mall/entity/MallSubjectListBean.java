/*
 * Holds a subject list response: an error code and message, retry and success flags, and a list of
 * ResultBean entries. Each entry has a subject name, a second selEduSubjectName text, two ids, a
 * type and percentImgPath. The accessors only store and return values, so unset fields read as
 * null or false.
 */
package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 商城科目列表
 */

public class MallSubjectListBean {

    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * getResult returns this list object itself, and it is null until setResult runs.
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
        private String eduSubjectName;
        private String selEduSubjectName;
        /**
         * Each entry holds both eduSubjectId and courseEduId, the same pair of ids that
         * MallSubjectDetailsActivity.start takes. Nothing here checks that either one is set.
         */
        private String eduSubjectId;
        /**
         * type is free text, and no allowed values are enforced here.
         */
        private String type;
        private String courseEduId;
        private String percentImgPath;

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public String getSelEduSubjectName() {
            return selEduSubjectName;
        }

        public void setSelEduSubjectName(String selEduSubjectName) {
            this.selEduSubjectName = selEduSubjectName;
        }

        public String getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(String eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseEduId() {
            return courseEduId;
        }

        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }

        public String getPercentImgPath() {
            return percentImgPath;
        }

        public void setPercentImgPath(String percentImgPath) {
            this.percentImgPath = percentImgPath;
        }
    }
}
