/*
 * A serializable summary of a submitted exam: counts of right, wrong and unanswered questions, the
 * score against the total, the correct rate and the time spent. AnswerResultActivity reads one
 * from its intent to fill the result screen.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;

/**
 * 结果回调接口解析类
 */
public class QuestionResultBean implements Serializable {

	private static final long serialVersionUID = 2333076950651692015L;
	private int correctNum;
	/**
	 * Held as text and shown as-is by AnswerResultActivity; nothing here parses or checks its
	 * format.
	 */
	private String correctRate;
	private String costTime;
	private int errorNum;
	private String examName;
	/**
	 * AnswerResultActivity treats 60 or more as a pass and draws this value against totalScore on
	 * its pie chart.
	 */
	private float score;
	private int totalNum;
	private float totalScore;
	/**
	 * Subtracted from totalNum to get the answered count. For example, totalNum 50 and unDoNum 8
	 * show 42 answered.
	 */
	private int unDoNum;
	private String msg;
	private int type;
	/**
	 * Starts false, so unless it is set true the result screen hides its answer-card button.
	 */
	private boolean hasCorrectAnswers = false;

	public int getCorrectNum() {
		return correctNum;
	}

	public String getCorrectRate() {
		return correctRate;
	}

	public String getCostTime() {
		return costTime;
	}

	public int getErrorNum() {
		return errorNum;
	}

	public String getExamName() {
		return examName;
	}

	public String getMsg() {
		return msg;
	}

	public float getScore() {
		return score;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public int getType() {
		return type;
	}

	public int getUnDoNum() {
		return unDoNum;
	}

	public boolean isHasCorrectAnswers() {
		return hasCorrectAnswers;
	}

	public void setCorrectNum(int correctNum) {
		this.correctNum = correctNum;
	}

	public void setCorrectRate(String correctRate) {
		this.correctRate = correctRate;
	}

	public void setCostTime(String costTime) {
		this.costTime = costTime;
	}

	public void setErrorNum(int errorNum) {
		this.errorNum = errorNum;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public void setHasCorrectAnswers(boolean hasCorrectAnswers) {
		this.hasCorrectAnswers = hasCorrectAnswers;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnDoNum(int unDoNum) {
		this.unDoNum = unDoNum;
	}

}
