/*
 * Holds one record as sixteen mutable properties, fifteen Strings and one boolean, and can be
 * serialized through java.io.Serializable. Getters return fields as stored and setters overwrite
 * them without checks, so unset Strings read as null.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class RecordUnDoneBean implements Serializable {

	private String bizCode;
	private String bizID;
	private String cmd;
	private String completeCode;
	private String courseID;

	private String eduSubjectID;
	private String notToDoNum;
	private String paperViewID;
	/**
	 * spendTime and time are free-form Strings; no unit or format is parsed or enforced here.
	 */
	private String spendTime;
	/**
	 * A primitive, so it reads false until set, unlike the String fields, which read null.
	 */
	private boolean stateFlag;
	private String subtitle;
	private String time;
	private String title;
	private String toDoNum;
	private String totalNum;
	private String userID;

	public String getBizCode() {
		return bizCode;
	}

	public String getBizID() {
		return bizID;
	}

	public String getCmd() {
		return cmd;
	}

	public String getCompleteCode() {
		return completeCode;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getNotToDoNum() {
		return notToDoNum;
	}

	public String getPaperViewID() {
		return paperViewID;
	}

	public String getSpendTime() {
		return spendTime;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getToDoNum() {
		return toDoNum;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public String getUserID() {
		return userID;
	}

	/**
	 * Named isStateFlag rather than getStateFlag, following the JavaBeans convention for boolean
	 * properties; tools that look up accessors by that convention find it under this name.
	 */
	public boolean isStateFlag() {
		return stateFlag;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public void setBizID(String bizID) {
		this.bizID = bizID;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setCompleteCode(String completeCode) {
		this.completeCode = completeCode;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setNotToDoNum(String notToDoNum) {
		this.notToDoNum = notToDoNum;
	}

	public void setPaperViewID(String paperViewID) {
		this.paperViewID = paperViewID;
	}

	public void setSpendTime(String spendTime) {
		this.spendTime = spendTime;
	}

	public void setStateFlag(boolean stateFlag) {
		this.stateFlag = stateFlag;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToDoNum(String toDoNum) {
		this.toDoNum = toDoNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
