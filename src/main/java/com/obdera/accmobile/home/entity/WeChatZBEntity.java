/*
 * Plain holder for one live room. Its sixteen fields cover the start and end times, host image,
 * state flags, description, type, speaker details, capacity and room, topic and user ids. Every
 * field is a String, including the flags and the capacity, so nothing is parsed or checked here
 * and readers must convert values themselves. The class is not Serializable.
 */
package com.obdera.accmobile.home.entity;

/**
 * 微信公司直播返回的实体
 */
public class WeChatZBEntity {
	/**
	 * Times are plain text; comparing them as strings gives the right order only if both use the
	 * same fixed-width format.
	 */
	private String beginTime;
	private String endTime;
	private String headImgUrl;
	/**
	 * The four is* fields are strings, not booleans, so read them with equals rather than == and
	 * allow for null.
	 */
	private String isHandOver;
	private String isOnline;
	private String isOver;
	private String isStopSpeak;
	private String liveDescription;
	private String liveType;
	private String mainSpeaker;
	private String mainSpeakerDescription;
	/**
	 * A string, so Integer.parseInt on it throws NumberFormatException when it is null or not
	 * numeric.
	 */
	private String maxNumber;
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
	/**
	 * The getters are named getIs* because the fields are strings; bean mapping therefore sees the
	 * properties as "isHandOver" and so on.
	 */
	public String getIsHandOver() {
		return isHandOver;
	}
	public String getIsOnline() {
		return isOnline;
	}
	public String getIsOver() {
		return isOver;
	}
	public String getIsStopSpeak() {
		return isStopSpeak;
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
	public String getMaxNumber() {
		return maxNumber;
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
	/**
	 * Every setter stores its argument unchanged, including null or empty text.
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public void setIsHandOver(String isHandOver) {
		this.isHandOver = isHandOver;
	}
	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
	public void setIsOver(String isOver) {
		this.isOver = isOver;
	}
	public void setIsStopSpeak(String isStopSpeak) {
		this.isStopSpeak = isStopSpeak;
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
	public void setMaxNumber(String maxNumber) {
		this.maxNumber = maxNumber;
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
