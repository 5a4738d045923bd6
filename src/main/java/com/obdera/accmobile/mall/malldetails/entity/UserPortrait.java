/*
 * Wraps a user portrait response: the same status fields as the other responses plus a result that
 * is a list of strings; it is a plain bean and, unlike RecommendInfo, not Serializable.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.util.List;

/**
 * @Description: 获取用户画像的实体
 */
public class UserPortrait {

    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * Null when never set; getResult returns the stored list itself, so changes made to it by a
     * caller show up here.
     */
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
