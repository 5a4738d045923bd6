/*
 * Holds one play record: the user, course and video it belongs to, the resume point, the update
 * time, the sync status, and the raw record JSON. Every field is a String, including times and the
 * resume point, so any parsing is left to the code that reads it. Its constructors fill different
 * subsets of fields, and fields they skip stay null until set.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

import com.google.gson.annotations.Expose;

public class PlayRecordKeyItem {
    /**
     * 用户ID
     */
    private String uid;
    /**
     * 课程ID
     */
    private String cwareId;
    /**
     * 视频ID
     */
    private String videoId;
    /**
     * 断点
     */
    private String nextBeginTime;
    /**
     * 更新时间
     */
    private String updateTime;

    private String cwareUrl;

    private String videoName;

    private String cwId;
    /**
     * 同步状态
     */
    private String synStatus;
    /**
     * 学科ID
     */
    private String eduSubjectID;
    /**
     * 课程名称
     */
    private String cwareName;
    /**
     * 播放记录
     */
    @Expose(deserialize = false, serialize = false)
    private String playRecordJson;

    public String getCwId() {
        return cwId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public String getCwareName() {
        return cwareName;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getNextBeginTime() {
        return nextBeginTime;
    }

    public String getPlayRecordJson() {
        return playRecordJson;
    }

    public String getSynStatus() {
        return synStatus;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setNextBeginTime(String nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public void setPlayRecordJson(String playRecordJson) {
        this.playRecordJson = playRecordJson;
    }

    public void setSynStatus(String synStatus) {
        this.synStatus = synStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public PlayRecordKeyItem() {
    }

    /**
     * The short constructors fill only the user and the record JSON, with the subject id added in
     * the three-argument form.
     */
    public PlayRecordKeyItem(String uid, String playRecordJson) {
        this.uid = uid;
        this.playRecordJson = playRecordJson;
    }

    public PlayRecordKeyItem(String uid, String eduSubjectID, String playRecordJson) {
        this.uid = uid;
        this.eduSubjectID = eduSubjectID;
        this.playRecordJson = playRecordJson;
    }

    /**
     * Every parameter is a String, and videoId comes before cwareId here, unlike the field order.
     * Swapping two arguments still compiles, so callers must keep the order. This form leaves
     * cwareName null.
     */
    public PlayRecordKeyItem(String uid, String videoId, String cwareId, String updateTime, String nextBeginTime, String cwareUrl, String synStatus, String eduSubjectID, String videoName, String cwId) {
        this.uid = uid;
        this.videoId = videoId;
        this.cwareId = cwareId;
        this.updateTime = updateTime;
        this.nextBeginTime = nextBeginTime;
        this.cwareUrl = cwareUrl;
        this.synStatus = synStatus;
        this.eduSubjectID = eduSubjectID;
        this.videoName = videoName;
        this.cwId = cwId;
    }

    /**
     * Same order as the ten-argument form, with cwareName inserted just before cwId.
     */
    public PlayRecordKeyItem(String uid, String videoId, String cwareId, String updateTime, String nextBeginTime, String cwareUrl, String synStatus, String eduSubjectID, String videoName, String cwareName, String cwId) {
        this.uid = uid;
        this.videoId = videoId;
        this.cwareId = cwareId;
        this.updateTime = updateTime;
        this.nextBeginTime = nextBeginTime;
        this.cwareUrl = cwareUrl;
        this.synStatus = synStatus;
        this.eduSubjectID = eduSubjectID;
        this.videoName = videoName;
        this.cwareName = cwareName;
        this.cwId = cwId;
    }
}
