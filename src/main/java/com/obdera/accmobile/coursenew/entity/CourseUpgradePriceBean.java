/*
 * Holds a price answer: a success flag, an error code and message, and one ResultBean with code,
 * money and msg Strings. Fields on the two levels are independent, so the outer success or
 * errorMsg says nothing about the inner code or msg. result is null until setResult is called.
 * money is text and must be parsed before any arithmetic.
 */
package com.obdera.accmobile.coursenew.entity;

public class CourseUpgradePriceBean {

    private ResultBean result;
    private String errorCode;
    private String errorMsg;
    private boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultBean {

        private String code;
        private String money;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMoney() {
            return money;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
