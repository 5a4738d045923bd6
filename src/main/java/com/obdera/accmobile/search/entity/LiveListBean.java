/*
 * Plain data holder for one live-session item in search results: twelve String fields with public
 * getters and setters, no validation and no derived values, so unset fields read as null.
 */
package com.obdera.accmobile.search.entity;

/**
 * 功能:直播信息
 */
public class LiveListBean {
    /**
     * beginTime and endTime are raw text; any ordering or duration check must parse them first,
     * since comparing the strings orders them only as text.
     */
    private String beginTime;
    private String endTime;
    private String headImgUrl;
    /**
     * Text, not a boolean; callers compare its value themselves, and null means it was never set.
     */
    private String isOver;
    private String liveDescription;
    private String liveType;
    /**
     * mainSpeaker and mainSpeakerDescription are stored independently; setting one leaves the
     * other unchanged.
     */
    private String mainSpeaker;
    private String mainSpeakerDescription;
    /**
     * roomId, topicId and userId are separate text keys, matched only by exact text, so "07" and
     * "7" differ.
     */
    private String roomId;
    private String title;
    private String topicId;
    private String userId;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIsOver() {
        return isOver;
    }

    public String getLiveDescription() {
        return liveDescription;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMainSpeaker() {
        return mainSpeaker;
    }

    public String getMainSpeakerDescription() {
        return mainSpeakerDescription;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public void setLiveDescription(String liveDescription) {
        this.liveDescription = liveDescription;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMainSpeaker(String mainSpeaker) {
        this.mainSpeaker = mainSpeaker;
    }

    public void setMainSpeakerDescription(String mainSpeakerDescription) {
        this.mainSpeakerDescription = mainSpeakerDescription;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
