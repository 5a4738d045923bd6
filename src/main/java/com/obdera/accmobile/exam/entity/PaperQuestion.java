/*
 * Bean placing one question in a paper: it ties questionID to a paper, part, series and optional
 * parent question, with its score, split score, sequence and time limit. All values are strings
 * stored as given by the setters and returned unchanged by the getters.
 */
package com.obdera.accmobile.exam.entity;

/**
 * 试卷问题的实体类
 */
public class PaperQuestion {
	/**
	 * 系列ID
	 */
	private String centerID;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 限制时间（分钟）
	 */
	private String limitMinute;
	/**
	 * 试卷ID
	 */
	private String paperID;
	/**
	 * 父问题ID
	 */
	private String parentID;
	/**
	 * 部分ID
	 */
	private String partID;
	/**
	 * 问题ID
	 */
	private String questionID;
	/**
	 * 分数
	 */
	private String score;
	/**
	 * 序号
	 */
	private String sequence;
	/**
	 * 问题拆分分数
	 */
	private String splitScore;

	public String getCenterID() {
		return centerID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	/**
	 * Per the field comment the limit is in minutes, but it is a String, so callers must parse it;
	 * nothing here checks that it is numeric or positive.
	 */
	public String getLimitMinute() {
		return limitMinute;
	}

	public String getPaperID() {
		return paperID;
	}

	/**
	 * parentID is stored independently of questionID; this class does not check that it names a
	 * question in the same paper.
	 */
	public String getParentID() {
		return parentID;
	}

	public String getPartID() {
		return partID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getScore() {
		return score;
	}

	public String getSequence() {
		return sequence;
	}

	public String getSplitScore() {
		return splitScore;
	}

	public void setCenterID(String centerID) {
		this.centerID = centerID;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setLimitMinute(String limitMinute) {
		this.limitMinute = limitMinute;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setPartID(String partID) {
		this.partID = partID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSplitScore(String splitScore) {
		this.splitScore = splitScore;
	}

}
