/*
 * Holds one teacher entry from a search result as fifteen String fields with plain getters and
 * setters. It is the element type of SearchInfoBean's qateacherList. Values are stored and
 * returned as given, so every field starts as null and changes only through its own setter.
 */
package com.obdera.accmobile.search.entity;

public class QateacherListBean {
	/**
	 * attentionCount and myAttentionCount are separate text counts, and neither is derived from
	 * the other.
	 */
	private String attentionCount;
	private String headUrl;
	private String introduce;
	/**
	 * isProfessor, isVIP and isVipFree are Strings, not booleans, so their getters are getIsX
	 * rather than isX. JavaBeans decapitalizing of IsVIP lowercases only its first letter, giving
	 * the property isVIP. Any boolean reading must be done by the caller.
	 */
	private String isProfessor;
	private String isVIP;
	private String isVipFree;
	private String myAttentionCount;
	private String nickName;
	private String payMoney;
	private String realName;
	private String recommendFlag;
	private String simpleIntroduce;
	/**
	 * A single String. Any splitting into several topic names happens outside this class.
	 */
	private String topicNameStr;
	private String typeFlag;
	private String userID;
	public String getAttentionCount() {
		return this.attentionCount;
	}
	public String getHeadUrl() {
		return this.headUrl;
	}
	public String getIntroduce() {
		return this.introduce;
	}
	public String getIsProfessor() {
		return this.isProfessor;
	}
	public String getIsVIP() {
		return this.isVIP;
	}
	public String getIsVipFree() {
		return this.isVipFree;
	}
	public String getMyAttentionCount() {
		return this.myAttentionCount;
	}
	public String getNickName() {
		return this.nickName;
	}
	/**
	 * payMoney is text with no currency or numeric check, so parse it before doing arithmetic.
	 */
	public String getPayMoney() {
		return this.payMoney;
	}
	public String getRealName() {
		return this.realName;
	}
	public String getRecommendFlag() {
		return this.recommendFlag;
	}
	public String getSimpleIntroduce() {
		return this.simpleIntroduce;
	}
	public String getTopicNameStr() {
		return this.topicNameStr;
	}
	public String getTypeFlag() {
		return this.typeFlag;
	}
	public String getUserID() {
		return this.userID;
	}
	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setIsProfessor(String isProfessor) {
		this.isProfessor = isProfessor;
	}
	public void setIsVIP(String isVIP) {
		this.isVIP = isVIP;
	}
	public void setIsVipFree(String isVipFree) {
		this.isVipFree = isVipFree;
	}
	public void setMyAttentionCount(String myAttentionCount) {
		this.myAttentionCount = myAttentionCount;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setRecommendFlag(String recommendFlag) {
		this.recommendFlag = recommendFlag;
	}
	public void setSimpleIntroduce(String simpleIntroduce) {
		this.simpleIntroduce = simpleIntroduce;
	}
	public void setTopicNameStr(String topicNameStr) {
		this.topicNameStr = topicNameStr;
	}
	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}
	/**
	 * userID is the only id field here, and the class has no equals, so matching teachers means
	 * comparing this value.
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
}
