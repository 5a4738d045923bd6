/*
 * Serializable holder for a progress query response. It carries retry and success flags plus a
 * list of ResultBean rows. Each row has a courseware ID, show flag, progress, user ID and video
 * ID. Accessors only store and return values; none of them parses or checks anything.
 */
package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;
import java.util.List;

public class NewLiveListProgress implements Serializable {
    /**
     * retry : false
     * success : true
     */

    private boolean retry;
    private boolean success;
    /**
     * Null until set, so an absent list differs from an empty one. Check for both before
     * iterating.
     */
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

    public static class ResultBean implements Serializable {

        private String cwareID;
        private int isShow;
        /**
         * Progress is kept as a string, unlike the int userID and isShow, so callers must parse it
         * before doing arithmetic.
         */
        private String progress;
        private int userID;
        private String videoID;

        public String getCwareID() {
            return cwareID;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getProgress() {
            return progress;
        }

        public int getUserID() {
            return userID;
        }

        public String getVideoID() {
            return videoID;
        }

        public void setCwareID(String cwareID) {
            this.cwareID = cwareID;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }
    }
}
