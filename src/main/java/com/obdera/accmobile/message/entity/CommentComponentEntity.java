/*
 * Holder that pairs an Android RelativeLayout with the context an interaction component needs:
 * separate MessageType values for submitting a comment and for fetching data, plus message,
 * question and beUid identifiers. Unlike the other entities it is not Serializable, and it keeps a
 * live view reference.
 */
package com.obdera.accmobile.message.entity;

import android.widget.RelativeLayout;

import com.obdera.accmobile.message.model.MessageType;

/**
 * 用于交互组件的控件
 */
public class CommentComponentEntity {
	/**
	 * Reference to the view itself, not a copy, so holding this entity keeps that view reachable.
	 */
	private RelativeLayout rootView;
	/** 发表评论类型 **/
	private MessageType modelSubmitType;
	/** 请求数据类型 **/
	private MessageType modelGetType;
	/** 消息ID **/
	private String messageID;
	/** 问题ID **/
	private String questionID;
	private String beUid;

	public String getBeUid() {
		return beUid;
	}

	public String getMessageID() {
		return messageID;
	}

	public MessageType getModelGetType() {
		return modelGetType;
	}

	public MessageType getModelSubmitType() {
		return modelSubmitType;
	}

	public String getQuestionID() {
		return questionID;
	}

	public RelativeLayout getRootView() {
		return rootView;
	}

	public void setBeUid(String beUid) {
		this.beUid = beUid;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setModelGetType(MessageType modelGetType) {
		this.modelGetType = modelGetType;
	}

	public void setModelSubmitType(MessageType modelSubmitType) {
		this.modelSubmitType = modelSubmitType;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setRootView(RelativeLayout rootView) {
		this.rootView = rootView;
	}

}
