/*
 * Holds a success flag, a retry flag and a list of ResultBean rows, each made of four Strings for
 * one record. Getters return the stored references and setters replace them without copying or
 * checking, so an unset list reads as null and an empty one as empty, and callers should handle
 * both. applyTime and operateStatus are kept as raw text and are not parsed here.
 */
package com.obdera.accmobile.coursenew.entity;

import java.util.List;

public class ContinueStudyRecordBean {

    private boolean success;
    private boolean retry;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so rows can be created on their own without an outer instance.
     */
    public static class ResultBean {

        private String applyId;
        private String applyTime;
        private String operateStatus;
        private String title;

        public String getApplyId() {
            return applyId;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
