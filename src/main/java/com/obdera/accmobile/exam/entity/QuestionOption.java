/*
 * Plain, non-serializable holder for one option of a question. It holds the owning question ID,
 * the option label, its value, a sequence and an update time, all kept as Strings.
 */
package com.obdera.accmobile.exam.entity;

public class QuestionOption {
	
	private String questionId;
	private String quesOption;
	private String quesValue;
	/**
	 * Held as text, so sorting options by this field compares lexically and puts "10" before "2"
	 * unless it is parsed first.
	 */
	private String sequence;
	private String updateTime;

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

	public String getUpdateTime() {
		return updateTime;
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

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
