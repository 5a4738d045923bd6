/*
 * Holds one live-course list response for the feeds tab: error code and message, retry and success
 * values, and a list of FeedsTabLiveInfoItem entries. Each item is a plain record of a session:
 * room, course, tutor and teacher ids and names, start, end and time strings, image and video
 * locations, a price and a type code. HomeRecommentBean also builds these items one by one from
 * JSON objects through JsonHelper.fromJson2 for entries tagged LIVE_L. Nothing here validates or
 * converts values, and the getters return exactly what was set.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： feeds tab 获取直播实体Bean
 **/
public class FeedsTabLiveInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    private List<FeedsTabLiveInfoItem> result;
    /**
     * retry and success are Strings here, unlike the boolean flags in FeedsTabNewsInfo, so callers
     * compare text rather than test a flag, and an unset value stays null.
     */
    private String retry;
    private String success;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<FeedsTabLiveInfoItem> getResult() {
        return this.result;
    }

    public String getRetry() {
        return this.retry;
    }

    public String getSuccess() {
        return this.success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<FeedsTabLiveInfoItem> result) {
        this.result = result;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Static and Serializable, so lists of it can sit in HomeRecommentResult's liveList as well as
     * in this response.
     */
    public static class FeedsTabLiveInfoItem implements Serializable {
        private String courseEduId;
        /**
         * endtime, starttime and time are kept as raw strings, with no parsing or time zone
         * handling here.
         */
        private String endtime;
        private int id;
        private String imageUrl;
        /**
         * mobileVideoUrl and path are separate strings; neither is checked against or combined
         * with the other here.
         */
        private String mobileVideoUrl;
        private String path;
        /**
         * price is a plain int with no unit conversion in this class.
         */
        private int price;
        /**
         * replayId and roomNum are Strings while id and siteId are ints, so numeric-looking ids
         * are not all stored alike.
         */
        private String replayId;
        private String roomNum;
        private String selcourseId;
        private int siteId;
        private String starttime;
        private String teacherName;
        private String time;
        private String title;
        private String tutorId;
        private String tutorName;
        /**
         * type is an int code stored as received; this class gives its values no meaning.
         */
        private int type;

        public String getCourseEduId() {
            return this.courseEduId;
        }

        public String getEndtime() {
            return this.endtime;
        }

        public int getId() {
            return this.id;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getMobileVideoUrl() {
            return this.mobileVideoUrl;
        }

        public String getPath() {
            return this.path;
        }

        public int getPrice() {
            return this.price;
        }

        public String getReplayId() {
            return this.replayId;
        }

        public String getRoomNum() {
            return this.roomNum;
        }

        public String getSelcourseId() {
            return this.selcourseId;
        }

        public int getSiteId() {
            return this.siteId;
        }

        public String getStarttime() {
            return this.starttime;
        }

        public String getTeacherName() {
            return this.teacherName;
        }

        public String getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTutorId() {
            return this.tutorId;
        }

        public String getTutorName() {
            return this.tutorName;
        }

        public int getType() {
            return this.type;
        }

        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMobileVideoUrl(String mobileVideoUrl) {
            this.mobileVideoUrl = mobileVideoUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setReplayId(String replayId) {
            this.replayId = replayId;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public void setSelcourseId(String selcourseId) {
            this.selcourseId = selcourseId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTutorId(String tutorId) {
            this.tutorId = tutorId;
        }

        public void setTutorName(String tutorName) {
            this.tutorName = tutorName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
