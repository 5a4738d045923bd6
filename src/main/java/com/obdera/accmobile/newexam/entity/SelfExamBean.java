/*
 * Collects the settings for one self-made exam as seven String properties and can be serialized;
 * nothing is validated or converted.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

public class SelfExamBean implements Serializable {
	private String boardID;
	private String courseID; // 课程编号
	private String examTime;
	/**
	 * All points travel in this one String, so splitting it into separate points, and choosing the
	 * separator, is left to the code that builds or reads it.
	 */
	private String pointStr; // 知识点列表
	/**
	 * Numeric values such as questionNum and examTime are held as text and need parsing before
	 * use.
	 */
	private String questionNum;
	private String questionTypes;
	private String siteCwId;

	public String getBoardID() {
		return boardID;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getExamTime() {
		return examTime;
	}

	public String getPointStr() {
		return pointStr;
	}

	public String getQuestionNum() {
		return questionNum;
	}

	public String getQuestionTypes() {
		return questionTypes;
	}

	public String getSiteCwId() {
		return siteCwId;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public void setPointStr(String pointStr) {
		this.pointStr = pointStr;
	}

	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}

	public void setQuestionTypes(String questionTypes) {
		this.questionTypes = questionTypes;
	}

	public void setSiteCwId(String siteCwId) {
		this.siteCwId = siteCwId;
	}
}
