/*
 * Holds the fields for publishing a comment on a question, all as plain strings, with one getter
 * and one setter per field and no checks or conversions.
 */
package com.obdera.accmobile.newexam.entity.comment;

/**
 *
 * 发布评论的实体类
 */
public class PublishCommentData {

	private String questionID;// 问题ID
	private String fromID;// 用户ID
	/**
	 * Like every other setter in this class, setPkey stores its argument unchanged, null included.
	 */
	private String pkey;
	private String platformSource;// 哪个平台的标识
	/**
	 * time and ltime are two separate strings with no relation enforced between them, so each must
	 * be set explicitly.
	 */
	private String time;// 时间
	private String content;// 评论内容
	private String version;// 版本号
	private String ltime;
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
	public String getQuestionID() {
		return questionID;
	}
	public String getTime() {
		return time;
	}
	public String getVersion() {
		return version;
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
	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
