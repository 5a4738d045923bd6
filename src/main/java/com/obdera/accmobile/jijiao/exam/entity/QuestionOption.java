/*
 * A serializable answer option for one question, with its id, answer value, option label and
 * whether the user picked it. The first four fields are public, and some of them also have getters
 * and setters.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;

/**
 * 做题选项的bean
 */
public class QuestionOption implements Serializable {

	private static final long serialVersionUID = 6920525508030580706L;

	public String id;
	/** 1，2，3代表A,B,C 答案值 **/
	public String quesValue;
	/** 题目选项A，B，C，D **/
	public String quesOption;

	/** 是否选中该项 */
	public boolean isChoice;

	private String sequence;

	private String questionId;

	public QuestionOption() {

	}

	/**
	 * Fills only id, value and label. sequence and questionId stay null and isChoice stays false
	 * until they are set separately.
	 */
	public QuestionOption(String id, String quesValue, String quesOption) {
		this.id = id;
		this.quesValue = quesValue;
		this.quesOption = quesOption;
	}

	public String getQuesOption() {
		return quesOption;
	}

	public String getQuesValue() {
		return quesValue;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getSequence() {
		return sequence;
	}

	public void setQuesOption(String quesOption) {
		this.quesOption = quesOption;
	}

	public void setQuesValue(String quesValue) {
		this.quesValue = quesValue;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
}
