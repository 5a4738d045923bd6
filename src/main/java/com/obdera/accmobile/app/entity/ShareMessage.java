/*
 * Serializable message entry whose getters fill in defaults for missing values, so callers and
 * toString see fewer nulls. A null title or update time reads as an empty string, and null content
 * falls back to the link.
 */
package com.obdera.accmobile.app.entity;

import java.io.Serializable;

public class ShareMessage implements Serializable {

	private String id;// 主键
	private String title;// 消息标题
	private String url;// 链接地址
	private String createTime;// 创建时间
	private String updateTime;//最后更新时间
	private String content;// 消息内容
	private String thumbUrl; // 图片链接地址
	private int row;// 第几条
    private String subjectName;
	/**
	 * 0 means unread, and new instances start unread.
	 */
	private int hasRead=0;//默认为未阅读

	public String getContent() {
		// For example, with content null and url "x", this returns "x"; if both are null, it
		// returns null.
		return content == null ? url : content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getHasRead() {
		return hasRead;
	}

	public String getId() {
		return id;
	}

	public int getRow() {
		return row;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getTitle() {
		// Null becomes "", so display code can concatenate the title without a null check.
		return title == null ? "" : title;
	}

	public String getUpdateTime() {
		return updateTime==null?"":updateTime;
	}

	public String getUrl() {
		return  url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHasRead(int hasRead) {
		this.hasRead = hasRead;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		// setUrl swaps a null argument for a fixed default link, but getUrl still returns null if
		// setUrl was never called.
		this.url = url == null ? "http://www.study-portal.example" : url;
	}

	@Override
	public String toString() {
		// Built from the getters, so the title, link and content defaults also show up here.
		return "the News object====" + "title-->" + getTitle() + ",url--->"
				+ getUrl() + ",content---->" + getContent();
	}

}
