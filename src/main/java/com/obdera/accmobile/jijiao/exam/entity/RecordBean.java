/*
 * A serializable record of one practice or exam attempt. Every value except the numeric type is
 * held as display text.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;

/***
 * 练习记录的结构
 */
public class RecordBean implements Serializable {

	/**
	 * Type code for a formal exam. AnswerCardActivity likewise uses 1 as its paper type when the
	 * exam type reads "正式考试", and 0 otherwise.
	 */
	public static final int OFFICAL = 1;
	/**
	 *考试时间点
	 */
	private String timePoint;

	/**
	 * 考试类型
	 */
	private int type;
	/**
	 * 考试名称
	 */
	private String examName;
	/**
	 * 考试分数
	 */
	private String score;
	/**
	 * 正确率
	 */
	private String correctRate;
	/**
	 * 耗费时间
	 */
	private String costTime;

	public RecordBean() {

	}

	/**
	 * Sets every field except examName, which stays null until setExamName is called.
	 */
	public RecordBean(String timePoint, int type, String score,
			String correctRate, String costTime) {
		this.timePoint = timePoint;
		this.type = type;
		this.score = score;
		this.correctRate = correctRate;
		this.costTime = costTime;
	}

	public String getCorrectRate() {
		return correctRate;
	}

	public String getCostTime() {
		return costTime;
	}

	public String getExamName() {
		return examName;
	}

	public String getScore() {
		return score;
	}

	public String getTimePoint() {
		return timePoint;
	}

	public int getType() {
		return type;
	}

	public void setCorrectRate(String correctRate) {
		this.correctRate = correctRate;
	}

	public void setCostTime(String costTime) {
		this.costTime = costTime;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	public void setType(int type) {
		this.type = type;
	}

}
