/*
 * Serializable catalog response holding an int code and a list of CoursewareBean rows. Each row
 * describes one video with IDs, name, start and end times, mobile path, length, chapter ID and
 * name, order, back flag, room number and key, all as strings. Accessors only store and return
 * values, so parsing and checks fall to callers.
 */
package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;
import java.util.List;

public class RePlayVideoCataLog implements Serializable {

    /**
     * Defaults to 0 when absent. This class gives no value a meaning.
     */
    private int code;
    /**
     * Null until set, so treat null and empty alike when iterating.
     */
    private List<CoursewareBean> courseware;

    public int getCode() {
        return code;
    }

    public List<CoursewareBean> getCourseware() {
        return courseware;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourseware(List<CoursewareBean> courseware) {
        this.courseware = courseware;
    }

    /**
     * Static nested Serializable row. Unlike NewRePlayVideoCataLog, it carries the chapter ID and
     * name on each video instead of grouping videos under chapter objects. It defines no equals or
     * hashCode, so two rows compare by identity.
     */
    public static class CoursewareBean implements Serializable {

        private String innerCwareID;
        private String vID;
        private String videoID;
        private String videoName;
        /**
         * startTime and endTime are raw strings with no format enforced here.
         */
        private String startTime;
        private String endTime;
        private String mobileLivePath;
        /**
         * length and videoOrder are strings, so "10" sorts before "9" as text. Parse them before
         * ordering or summing.
         */
        private String length;
        private String chapterID;
        private String videoOrder;
        private String chapterName;
        /**
         * isBack is a string flag, not a boolean, so callers decide which texts mean true.
         */
        private String isBack;
        private String roomNum;
        private String liveKey;

        public String getChapterID() {
            return chapterID;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInnerCwareID() {
            return innerCwareID;
        }

        public String getIsBack() {
            return isBack;
        }

        public String getLength() {
            return length;
        }

        public String getLiveKey() {
            return liveKey;
        }

        public String getMobileLivePath() {
            return mobileLivePath;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getVID() {
            return vID;
        }

        public String getVideoID() {
            return videoID;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoOrder() {
            return videoOrder;
        }

        public void setChapterID(String chapterID) {
            this.chapterID = chapterID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInnerCwareID(String innerCwareID) {
            this.innerCwareID = innerCwareID;
        }

        public void setIsBack(String isBack) {
            this.isBack = isBack;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setLiveKey(String liveKey) {
            this.liveKey = liveKey;
        }

        public void setMobileLivePath(String mobileLivePath) {
            this.mobileLivePath = mobileLivePath;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setVID(String vID) {
            this.vID = vID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoOrder(String videoOrder) {
            this.videoOrder = videoOrder;
        }
    }
}
