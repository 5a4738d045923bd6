/*
 * Serializable record for one comment or praise entry on a message. It carries the message,
 * question and reply identifiers, the message and reply text, the replying user's name and avatar,
 * a like count and a second counter, a row number and a nested DayTestSimpleObject. Every member
 * is a plain field with a getter and setter and no checks, so any value, including null, is stored
 * as given. Because the class implements Serializable, every non-transient field must also be
 * serializable, which holds for the strings, the ints and DayTestSimpleObject.
 */
package com.obdera.accmobile.message.entity;

import java.io.Serializable;

public class CommentAndPraise implements Serializable {

	/**
	 * Nested day-test details: null until setDayTestSimpleObject is called, and serialized
	 * together with this object.
	 */
	private DayTestSimpleObject dayTestSimpleObject;
	private String beUid;
	private String questionID;
	private String messageID;
	private String replayUserID;
	private String createTime;
	private String replyContext;
	private String messageContext;
	private String type;
	private String isSyn;
	private String qvContext;
	private String gradeCur;
	public String getGradeCur() {
		return gradeCur;
	}

	public void setGradeCur(String gradeCur) {
		this.gradeCur = gradeCur;
	}

	// 有没有被/取消点赞过
	private String isGood;

	/**
	 * Kept as a string rather than a boolean, so callers must compare the stored text.
	 */
	public String getIsGood() {
		return isGood;
	}

	public void setIsGood(String isGood) {
		this.isGood = isGood;
	}

	private String level;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	// 回复用户名称
	private String userName;
	// 点赞数量
	private int goodCnt;
	// 回收数量
	private int recyleCnt;

	/**
	 * Plain int: it reads 0 until setRowNum is called, and no range check is applied.
	 */
	private int rowNum;
	private String commontor;

	// 头像
	private String memImg;

	public String getBeUid() {
		return beUid;
	}

	public String getCommontor() {
		return commontor;
	}

	public String getCreateTime() {
		return createTime;
	}

	public DayTestSimpleObject getDayTestSimpleObject() {
		return dayTestSimpleObject;
	}

	/**
	 * Both counters are primitive ints, so an unset count reads 0 rather than null, unlike the
	 * string fields.
	 */
	public int getGoodCnt() {
		return goodCnt;
	}

	public String getIsSyn() {
		return isSyn;
	}

	public String getMemImg() {
		return memImg;
	}

	public String getMessageContext() {
		return messageContext;
	}

	public String getMessageID() {
		return messageID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getQvContext() {
		return qvContext;
	}

	public int getRecyleCnt() {
		return recyleCnt;
	}

	public String getReplayUserID() {
		return replayUserID;
	}

	public String getReplyContext() {
		return replyContext;
	}

	public int getRowNum() {
		return rowNum;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public void setBeUid(String beUid) {
		this.beUid = beUid;
	}

	public void setCommontor(String commontor) {
		this.commontor = commontor;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Stores the reference as given, so later changes to the passed object show through
	 * getDayTestSimpleObject.
	 */
	public void setDayTestSimpleObject(
			DayTestSimpleObject dayTestSimpleObject) {
		this.dayTestSimpleObject = dayTestSimpleObject;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public void setIsSyn(String isSyn) {
		this.isSyn = isSyn;
	}

	public void setMemImg(String memImg) {
		this.memImg = memImg;
	}

	public void setMessageContext(String messageContext) {
		this.messageContext = messageContext;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setQvContext(String qvContext) {
		this.qvContext = qvContext;
	}

	public void setRecyleCnt(int recyleCnt) {
		this.recyleCnt = recyleCnt;
	}

	public void setReplayUserID(String replayUserID) {
		this.replayUserID = replayUserID;
	}

	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
