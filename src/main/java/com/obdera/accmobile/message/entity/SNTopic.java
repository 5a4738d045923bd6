/*
 * Serializable topic entry that adds topic, site and latest-message fields to SuperIMItem, plus
 * subscription and tab flags. Setting the message release time also fills the inherited date,
 * which SuperIMItem's compareToDate and getDate use, so topics order by that time once it is set.
 * All other setters store values without checks.
 */
package com.obdera.accmobile.message.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 招生实体类
 */
public class SNTopic extends SuperIMItem implements Serializable {

	private String topicID;
	private String siteID;
	private String title;
	private String description;
	private String icon;
	// 标签推荐是否已经订阅
	private boolean isSubcribe;
	private boolean isTab;
	private String msgID;
	private String msgType;
	private String msgReleaseTime;
	private String msgTitle;
	private String msgContent;
	private String msgUrl;

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgID() {
		return msgID;
	}

	public String getMsgReleaseTime() {
		return msgReleaseTime;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getMsgUrl() {
		return msgUrl;
	}

	public String getSiteID() {
		return siteID;
	}

	public String getTitle() {
		return title;
	}

	public String getTopicID() {
		return topicID;
	}

	public boolean isSubcribe() {
		return isSubcribe;
	}

	public boolean isTab() {
		return isTab;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	/**
	 * The raw string is stored first, even if parsing later fails, so getMsgReleaseTime returns
	 * exactly what was passed.
	 */
	public void setMsgReleaseTime(String msgReleaseTime) {
		this.msgReleaseTime = msgReleaseTime;
		// Null or empty input leaves the inherited date untouched, so a value set earlier is kept.
		if (!TextUtils.isEmpty(msgReleaseTime)) {

			// The pattern is year-month-day, then 24-hour hours, minutes and seconds, read in the
			// default time zone. A fresh formatter per call shares no state.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				date = sdf.parse(msgReleaseTime);
			} catch (ParseException e) {
				// On a parse failure the trace is printed and date keeps its previous value.
				e.printStackTrace();
			}
		}
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setMsgUrl(String msgUrl) {
		this.msgUrl = msgUrl;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public void setSubcribe(boolean isSubcribe) {
		this.isSubcribe = isSubcribe;
	}

	public void setTab(boolean isTab) {
		this.isTab = isTab;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

}
