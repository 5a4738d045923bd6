/*
 * Carries one question row from a search result as fifteen String fields with matching getters and
 * setters and no other logic. It is the element type of SearchInfoBean's qaquestionList. Flags,
 * counts, money amounts and times all stay as text here. Any arithmetic, date handling or flag
 * test therefore belongs to the caller, which must also cope with null for any field never set.
 */
package com.obdera.accmobile.search.entity;

public class QaquestionListBean {

	private String ansAcceptFlag;
	private String ansAcceptTime;
	/**
	 * Counts are Strings, so sorting them as text puts "10" before "9". Parse them before
	 * comparing or summing.
	 */
	private String answerCount;
	/**
	 * answerUserId, askUserID and userID are three separate properties, and the class never keeps
	 * them in step.
	 */
	private String answerUserId;
	private String askUserID;
	private String browseCount;
	private String createTime;
	/**
	 * payMoney and rewardMoney are independent text values, and nothing here ties either one to
	 * payFlag.
	 */
	private String payFlag;
	private String payMoney;
	private String questionContent;
	private String questionID;
	private String questionTitle;
	private String questionType;
	private String rewardMoney;
	private String userID;
	/**
	 * Returns the raw text with no mapping to a boolean, so callers decide how each value is read.
	 */
	public String getAnsAcceptFlag() {
		return this.ansAcceptFlag;
	}
	public String getAnsAcceptTime() {
		return this.ansAcceptTime;
	}
	public String getAnswerCount() {
		return this.answerCount;
	}
	public String getAnswerUserId() {
		return this.answerUserId;
	}
	public String getAskUserID() {
		return this.askUserID;
	}
	public String getBrowseCount() {
		return this.browseCount;
	}
	public String getCreateTime() {
		return this.createTime;
	}
	public String getPayFlag() {
		return this.payFlag;
	}
	public String getPayMoney() {
		return this.payMoney;
	}
	public String getQuestionContent() {
		return this.questionContent;
	}
	public String getQuestionID() {
		return this.questionID;
	}
	public String getQuestionTitle() {
		return this.questionTitle;
	}
	public String getQuestionType() {
		return this.questionType;
	}
	public String getRewardMoney() {
		return this.rewardMoney;
	}
	public String getUserID() {
		return this.userID;
	}
	public void setAnsAcceptFlag(String ansAcceptFlag) {
		this.ansAcceptFlag = ansAcceptFlag;
	}
	public void setAnsAcceptTime(String ansAcceptTime) {
		this.ansAcceptTime = ansAcceptTime;
	}
	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}
	public void setAnswerUserId(String answerUserId) {
		this.answerUserId = answerUserId;
	}
	public void setAskUserID(String askUserID) {
		this.askUserID = askUserID;
	}
	public void setBrowseCount(String browseCount) {
		this.browseCount = browseCount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	/**
	 * The class has no equals or hashCode, so two beans with the same questionID are still
	 * distinct objects in sets and maps.
	 */
	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}
	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
}
