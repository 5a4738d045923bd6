/*
 * A serializable snapshot of an exam in progress: the question list, the index the user had
 * reached and the time spent so far. Saving it lets a session be resumed later.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionBeanCache implements Serializable {

	private static final long serialVersionUID = 8777385385608829450L;
	/**
	 * The setter and getter pass the caller's list reference straight through and do not copy it.
	 */
	private List<QuestionBean> questions;
	/**
	 * 当前做题的位置
	 */
	private int position;
	/**
	 * 当前做题的耗时时间
	 */
	private long costTime;

	public long getCostTime() {
		return costTime;
	}

	public int getPosition() {
		return position;
	}

	public List<QuestionBean> getQuestions() {
		return questions;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setQuestions(List<QuestionBean> questions) {
		this.questions = questions;
	}

}
