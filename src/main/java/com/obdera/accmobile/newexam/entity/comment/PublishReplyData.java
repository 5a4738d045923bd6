/*
 * Holds the fields for publishing a reply, all as strings. It shares its user, content, time, key,
 * platform and version fields with PublishCommentData, but it targets a commentID and a recipient
 * instead of a questionID.
 */
package com.obdera.accmobile.newexam.entity.comment;

/**
 *
 * 发布回复的实体类
 */
public class PublishReplyData {

	private String commentID;// 评论ID
	private String content;// 发布的内容
	private String fromID;// 用户ID
	private String time;// 时间

	/**
	 * Each setter in this class stores its argument as is, null included, and the class is not
	 * Serializable.
	 */
	private String ltime;
	private String pkey;
	private String platformSource;
	private String version;// 版本号
	/**
	 * A reply carries a recipient where a comment does not, so callers fill both fromID and toID.
	 */
	private String toID;// 被回复人的用户id
	
	public String getCommentID() {
		return commentID;
	}
	public String getContent() {
		return content;
	}
	public String getFromID() {
		return fromID;
	}
	public String getLtime() {
		return ltime;
	}
	public String getPkey() {
		return pkey;
	}
	public String getPlatformSource() {
		return platformSource;
	}
	public String getTime() {
		return time;
	}
	public String getToID() {
		return toID;
	}
	public String getVersion() {
		return version;
	}
	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFromID(String fromID) {
		this.fromID = fromID;
	}
	public void setLtime(String ltime) {
		this.ltime = ltime;
	}
	public void setPkey(String pkey) {
		this.pkey = pkey;
	}
	public void setPlatformSource(String platformSource) {
		this.platformSource = platformSource;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setToID(String toID) {
		this.toID = toID;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
}
