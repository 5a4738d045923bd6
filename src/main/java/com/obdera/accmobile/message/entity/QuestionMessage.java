/*
 * Serializable notice about a question. It holds the notice ID and content, the operating and
 * receiving user IDs, the operator's nick and real names, a notice type, creation time and
 * question ID, along with a code and msg pair. Every member is a field behind a plain getter and
 * setter with no validation.
 */
package com.obdera.accmobile.message.entity;

import java.io.Serializable;

/**
 * 出题消息实体类
 */
public class QuestionMessage implements Serializable {

	private String noticeID;
	private String nickName;
	private String realName;
	private String operateUserID;
	private String acceptUserID;
	private String noticeContent;
	/**
	 * Primitive int, so an unset notice type reads 0 and cannot be told apart from a stored 0.
	 */
	private int noticeType;
	private String createTime;
	private String questionID;

	public String getAcceptUserID() {
		return acceptUserID;
	}

	public int getCode() {
		return code;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getNoticeID() {
		return noticeID;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public String getOperateUserID() {
		return operateUserID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getRealName() {
		return realName;
	}

	public void setAcceptUserID(String acceptUserID) {
		this.acceptUserID = acceptUserID;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public void setNoticeID(String noticeID) {
		this.noticeID = noticeID;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public void setOperateUserID(String operateUserID) {
		this.operateUserID = operateUserID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Declared after the accessors but used by getCode and setCode above; field order has no
	 * effect in Java.
	 */
	private int code;
	private String msg;

}
