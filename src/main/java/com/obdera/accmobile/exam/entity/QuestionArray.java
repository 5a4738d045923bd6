/*
 * Plain, non-serializable holder that places one question by part index and part name, child index
 * and question index, together with the question's String ID.
 */
package com.obdera.accmobile.exam.entity;

/**
 * 存放questionArray 中的试题顺序
 */
public class QuestionArray {
	/**
	 * The indexes are stored without range checks. Callers must keep them consistent with the
	 * lists they point into.
	 */
	private int partIndex;
	private String partName;
	private int childIndex;
	private int questionIndex;
	private String questionId;

	public int getChildIndex() {
		return childIndex;
	}

	public int getPartIndex() {
		return partIndex;
	}

	public String getPartName() {
		return partName;
	}

	public String getQuestionId() {
		return questionId;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public void setPartIndex(int partIndex) {
		this.partIndex = partIndex;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}
}
