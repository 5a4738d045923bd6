/*
 * Holds a response whose result is a list of video entries, each with a courseware id, image,
 * display name and video id, inside the success, retry, errorMsg and errorCode envelope. Unlike
 * DisCountInfo, ProductInfo and NewHandGiftInfo, result here is a list rather than an object.
 * Getters return the stored references and setters replace them without checks.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.util.List;

/**
 * 描述：1元课程详情参数
 */
public class MallDetailFreeLiveBean {


    /**
     * result : [{"cwareID":"21354","cwareImg":"","displayName":"2019高考地理淘宝搞定\u201c得配者得天下\u201d第二讲","videoID":"405393"},{"cwareID":"21354","cwareImg":"","displayName":"2019年高考地理淘宝搞定\u201c得配者得天下\u201d第三讲","videoID":"405397"},{"cwareID":"21354","cwareImg":"","displayName":"2019年高考地理淘宝搞定\u201c得配者得天下\u201d第一讲","videoID":"405389"}]
     * success : true
     * retry : false
     * errorMsg : 有缓存
     * errorCode :
     */

    private boolean success;
    /**
     * success and retry start false, and the other fields start null, on a new instance.
     */
    private boolean retry;
    private String errorMsg;
    private String errorCode;
    private List<ResultBean> result;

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

    /**
     * Null until set, which is a different state from an empty list.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * In the sample several entries share one cwareID and differ by videoID, so cwareID alone does
     * not pick out an entry.
     */
    public static class ResultBean {
        /**
         * cwareID : 21354
         * cwareImg :
         * displayName : 2019高考地理淘宝搞定“得配者得天下”第二讲
         * videoID : 405393
         */

        private String cwareID;
        /**
         * cwareImg is empty in every sample entry, so display code must cope with an empty value.
         */
        private String cwareImg;
        private String displayName;
        private String videoID;

        public String getCwareID() {
            return cwareID;
        }

        public void setCwareID(String cwareID) {
            this.cwareID = cwareID;
        }

        public String getCwareImg() {
            return cwareImg;
        }

        public void setCwareImg(String cwareImg) {
            this.cwareImg = cwareImg;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getVideoID() {
            return videoID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }
    }
}
