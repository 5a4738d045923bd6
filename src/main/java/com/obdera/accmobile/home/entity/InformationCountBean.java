/*
 * Plain holder that pairs a user ID with a count and a date-time, all kept as strings, so the
 * count must be parsed before any arithmetic is done on it.
 */
package com.obdera.accmobile.home.entity;

/**
 * 咨询数量实体类
 */
public class InformationCountBean {
	private String count;// 咨询数量
	private String dateTime;
	private String userID;// 用户ID

	public String getCount() {
		return count;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
