/*
 * Holds a short result: an int code, a message, a url and two ids, each stored and returned
 * unchanged; it can be serialized.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class TopAnswerData implements Serializable {
	/**
	 * A primitive int that reads 0 until set, so a missing code cannot be told apart from a real
	 * 0.
	 */
	private int code; // 是否成功
	private String courseID; // 课程编号
	private String msg; // 信息提示
	private String url;
	private String userID; // 用户编号

	public int getCode() {
		return code;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}

	public String getUserID() {
		return userID;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
