/*
 * Holds a response whose result gives an image URL, a page URL and an int isPageUrl flag, inside
 * the success, retry, errorMsg and errorCode envelope; the getters and setters only store and
 * return values.
 */
package com.obdera.accmobile.mall.malldetails.entity;

public class NewHandGiftInfo {

    /**
     * result : {"imageUrl":"","isPageUrl":1,"pageUrl":""}
     * success : true
     * retry : false
     * errorMsg :
     * errorCode :
     */

    private ResultBean result;
    private boolean success;
    private boolean retry;
    private String errorMsg;
    private String errorCode;

    /**
     * Null until set, so check it before reading the nested fields.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public static class ResultBean {
        /**
         * imageUrl :
         * isPageUrl : 1
         * pageUrl :
         */

        private String imageUrl;
        /**
         * An int, not a boolean: tests on it compare numbers, and a new instance holds 0.
         */
        private int isPageUrl;
        /**
         * imageUrl and pageUrl are plain Strings, empty in the sample, with no URL checks here.
         */
        private String pageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsPageUrl() {
            return isPageUrl;
        }

        public void setIsPageUrl(int isPageUrl) {
            this.isPageUrl = isPageUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
