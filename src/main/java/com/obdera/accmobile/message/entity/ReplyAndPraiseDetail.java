/*
 * Record for a message the user replied to or praised: message ID, a user ID, name and avatar,
 * creation time, reply and message text, and a row number. Unlike CommentAndPraise it is not
 * Serializable, so it cannot be used where a Serializable value is required.
 */
package com.obdera.accmobile.message.entity;

/**
 * 回复或点赞过的 答疑消息
 */
public class ReplyAndPraiseDetail {
	private String messageID;
	private String userID;
	private String userName;
	private String createTime;
	private String replyContext;
	private String messageContext;
	private String memImg;
	/**
	 * Plain int: it reads 0 until setRowNum is called, and no range check is applied.
	 */
	private int rowNum;

	public String getCreateTime() {
		return createTime;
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

	public String getReplyContext() {
		return replyContext;
	}

	public int getRowNum() {
		return rowNum;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
