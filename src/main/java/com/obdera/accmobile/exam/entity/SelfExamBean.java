/*
 * Serializable set of parameters for building a custom paper: board ID, exam time, a point string,
 * question count, question types and a site ID. All are kept as Strings with plain accessors.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * 自建试卷内容
 * 
 * 
 */
public class SelfExamBean implements Serializable {
	private String boardID;
	private String examTime;
	private String pointStr;
	/**
	 * Stored as text, so callers must parse it before any arithmetic, and parsing fails on null or
	 * non-numeric values.
	 */
	private String questionNum;
	private String questionTypes;
	private String siteCwId;

	public String getBoardID() {
		return boardID;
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
