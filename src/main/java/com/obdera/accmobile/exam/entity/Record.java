/*
 * Plain, non-serializable holder of one answered question: paper view ID, question ID, site course
 * ID, user answer, result and user score, all as Strings with plain getters and setters.
 */
package com.obdera.accmobile.exam.entity;

public class Record {

	private String paperViewID;
	private String questionID;
	/**
	 * Kept as text, unlike QuestionResult where result is an int. Moving values between the two
	 * needs parsing.
	 */
	private String result;
	private String siteCourseID;
	private String userAnswer;
	private String userScore;

	public String getPaperViewID() {
		return paperViewID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getResult() {
		return result;
	}

	public String getSiteCourseID() {
		return siteCourseID;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setPaperViewID(String paperViewID) {
		this.paperViewID = paperViewID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

}
