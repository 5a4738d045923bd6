/*
 * Holds one parsed reply of the product category request. The reply is a status envelope (error
 * code, error message, retry and success flags) around a list of result entries, and each entry
 * pairs a sale product kind with its type description. The class has plain getters and setters
 * with no checks, and the nested ResultBean is static, so it can be built without an outer
 * instance.
 */
package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 商品分类接口实体
 */
public class MallSujectTitleBean {

    private String errorCode;
    private String errorMsg;
    private boolean retry;
    private boolean success;
    /**
     * Stays null until setResult is called, so callers must check it before iterating.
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

        private String saleProductKind;
        private String typeDescription;

        public String getSaleProductKind() {
            return saleProductKind;
        }

        public void setSaleProductKind(String saleProductKind) {
            this.saleProductKind = saleProductKind;
        }

        public String getTypeDescription() {
            return typeDescription;
        }

        public void setTypeDescription(String typeDescription) {
            this.typeDescription = typeDescription;
        }
    }
}
