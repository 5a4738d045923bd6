/*
 * Serializable question-and-answer entry whose fields are all strings as received, including the
 * answered flag and the timestamps. Identity rests on `faqId` alone, so a `HashSet` or map keys on
 * these objects treats two entries with the same `faqId` as one, even when their title or answer
 * differ.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;

public class ScanFaq implements Serializable {
	private static final long serialVersionUID = 533043475115883528L;
	private String userName;
	private String boardId;
	private String faqId;
	private String title;
	private String createTime;
	private String content;
	private String topicId;
	private String categoryId;
	private String answer;
	private String answerTime;
	/**
	 * Stored as a String, not a boolean, so callers must compare its text to tell whether the
	 * entry has been answered.
	 */
	private String isAnswer;
	private String answererName;

	public String getAnswer() {
		return answer;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public String getAnswererName() {
		return answererName;
	}

	public String getBoardId() {
		return boardId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFaqId() {
		return faqId;
	}

	public String getIsAnswer() {
		return isAnswer;
	}

	

	public String getTitle() {
		return title;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public void setAnswererName(String answererName) {
		this.answererName = answererName;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFaqId(String faqId) {
		this.faqId = faqId;
	}

	public void setIsAnswer(String isAnswer) {
		this.isAnswer = isAnswer;
	}

	

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Two entries are equal when their faqId values are equal; no other field is compared. An
	 * argument that is not a ScanFaq is never equal, and this.faqId must be non-null. hashCode
	 * is derived from faqId to match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean flag =false;
		// `instanceof` is false for null, so `equals(null)` returns false before `faqId` is
		// touched.
		if (!(o instanceof ScanFaq)) {
			return flag;
		}
		ScanFaq qaScanFaq = (ScanFaq)o;
		// Example: two entries with `faqId` "12" are equal whatever their content. If the other
		// entry's `faqId` is null, `String.equals` returns false.
		flag = this.faqId.equals(qaScanFaq.getFaqId());
		return flag;
	}

	@Override
	public int hashCode() {
		// A null `faqId` hashes to 0, so `hashCode` does not throw for an entry without an ID.
		return faqId == null ? 0 : faqId.hashCode();
	}

	@Override
	public String toString() {
		// Lists all twelve fields in declaration order; nulls print as `null`.
		return "ScanFaq [userName=" + userName + ", boardId=" + boardId
				+ ", faqId=" + faqId + ", title=" + title + ", createTime="
				+ createTime + ", content=" + content + ", topicId=" + topicId
				+ ", categoryId=" + categoryId + ", answer=" + answer
				+ ", answerTime=" + answerTime + ", isAnswer=" + isAnswer
				+ ", answererName=" + answererName + "]";
	}
	

}
