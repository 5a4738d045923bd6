/*
 * Holds one reply as nine properties, three of them ints, and can be serialized; getters and
 * setters pass values through unchanged.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class StartReplies implements Serializable {

	/**
	 * commentID and replyID are primitives, so an unset id reads 0 rather than null and cannot be
	 * told apart from a real id of 0.
	 */
	private int commentID;
	private String content;
	private String fromID;
	private String fromName;
	/**
	 * An int rather than a boolean, so any value can be stored; it reads 0 until set, and what
	 * each value means is decided by the callers.
	 */
	private int isDel;
	private String lastTime;
	private int replyID;
	private String toID;
	private String toName;

	public int getCommentID() {
		return commentID;
	}

	public String getContent() {
		return content;
	}

	public String getFromID() {
		return fromID;
	}

	public String getFromName() {
		return fromName;
	}

	public int getIsDel() {
		return isDel;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getReplyID() {
		return replyID;
	}

	public String getToID() {
		return toID;
	}

	public String getToName() {
		return toName;
	}

	public void setCommentID(int commentID) {
		this.commentID = commentID;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromID(String fromID) {
		this.fromID = fromID;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setReplyID(int replyID) {
		this.replyID = replyID;
	}

	public void setToID(String toID) {
		this.toID = toID;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}
}
