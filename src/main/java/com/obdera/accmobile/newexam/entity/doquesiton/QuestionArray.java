/*
 * Places one question within the answer card by part index, child index, part name, question id
 * and a running question index. It is Serializable without a pinned id, so its computed serial id
 * changes whenever the class shape changes.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

/**
 * questionArrays对应的每一道题的信息
 */
public class QuestionArray implements java.io.Serializable {
	
     /**
      * 部分索引
      */
	private int partIndex;
	
	/**
	 * 子索引
	 */
	private int childIndex;
	/**
	 * 部分名称，比如：单选题，多选题
	 */
	private String partName;
	/**
	 * 题Id
	 */
	private String questionId;
	/**
	 * 题号--顺序索引
	 */
	private int questionIndex;

	

	/**
	 * childIndex and partIndex are ints that default to 0, and that default cannot be told apart
	 * from a real index 0.
	 */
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

	/**
	 * Stored as given; nothing here keeps questionIndex consistent with partIndex and childIndex.
	 */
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
