/*
 * Serializable record of one exam attempt, holding the attempt's answered, wrong, right and total
 * question counts, its total score and time, keyed to a user and a paper score id.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * 考试记录表的实体类
 */
public class ExamRecordEntity implements Serializable {
	/**
	 * 试卷分数id
	 */
	private String paperScoreID;
	/**
	 * 每次考试答题数
	 */
	private int quesAnswerNum;
	/**
	 * 每次考试答错数
	 */
	private int quesErrorNum;
	/**
	 * 每次考试正确数
	 */
	private int quesRightNum;
	/**
	 * 每次考试问题总数
	 */
	private int quesTotalNum;
	/**
	 * 每次考试总分
	 */
	private String totalScore;
	/**
	 * 总耗时
	 */
	private int totalTime;
	/**
	 * 用户ID
	 */
	private String userID;

	public String getPaperScoreID() {
		return paperScoreID;
	}

	public int getQuesAnswerNum() {
		return quesAnswerNum;
	}

	public int getQuesErrorNum() {
		return quesErrorNum;
	}

	public int getQuesRightNum() {
		return quesRightNum;
	}

	public int getQuesTotalNum() {
		return quesTotalNum;
	}

	/**
	 * totalScore is kept as a string while the counts and totalTime are ints.
	 */
	public String getTotalScore() {
		return totalScore;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setPaperScoreID(String paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	/**
	 * Each count setter stores its value alone; no method here checks the counts against each
	 * other or against quesTotalNum, and the int fields read 0 until set.
	 */
	public void setQuesAnswerNum(int quesAnswerNum) {
		this.quesAnswerNum = quesAnswerNum;
	}

	public void setQuesErrorNum(int quesErrorNum) {
		this.quesErrorNum = quesErrorNum;
	}

	public void setQuesRightNum(int quesRightNum) {
		this.quesRightNum = quesRightNum;
	}

	public void setQuesTotalNum(int quesTotalNum) {
		this.quesTotalNum = quesTotalNum;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
