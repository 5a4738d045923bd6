/*
 * Serializable holder for a query response: success and retry flags plus a ResultBean whose only
 * field, seationTime, is kept as a string.
 */
package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;

/***
 * 查询的seationtime值
 *
 */
public class QueryTraceResult implements Serializable {
    /**
     * result : {"seationTime":"0"}
     * retry : false
     * success : true
     */

    private ResultBean result;
    private boolean retry;
    private boolean success;

    public ResultBean getResult() {
        return result;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultBean implements Serializable {
        /**
         * seationTime : 0
         */

        private String seationTime;

        /**
         * Returns the stored text unparsed, so callers convert it themselves. Check that
         * getResult() is non-null first, since result stays null until setResult is called.
         */
        public String getSeationTime() {
            return seationTime;
        }

        public void setSeationTime(String seationTime) {
            this.seationTime = seationTime;
        }
    }
}
