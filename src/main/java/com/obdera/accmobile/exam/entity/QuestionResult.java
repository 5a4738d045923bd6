/*
 * Parcelable result of one answered question, carried between Android components. writeToParcel
 * and CREATOR must keep the same field order: paperScoreID, result, userScore, questionID,
 * userAnswer, createTime. Only those six fields travel.
 */
package com.obdera.accmobile.exam.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionResult implements Parcelable {

	/**
	 * Values meant for the result field. The class does not enforce them, so setResult accepts any
	 * int.
	 */
	public static final int RESULT_WRONG = 0;
	public static final int RESULT_CORRECT = 1;
	public static final int RESULT_ZHUGUAN = 2;
	/**
	 * Reads back in exactly the order writeToParcel writes. Because Java evaluates arguments left
	 * to right, the two readInt calls fill paperScoreID then result, and the four readString calls
	 * fill userScore, questionID, userAnswer, createTime.
	 */
	public static final Parcelable.Creator<QuestionResult> CREATOR = new Creator<QuestionResult>() {
		public QuestionResult createFromParcel(Parcel source) {

			return new QuestionResult(source.readInt(), source.readInt(),
					source.readString(), source.readString(),
					source.readString(), source.readString());
		}

		// Used by Parcel to build typed arrays. The slots start as null.
		public QuestionResult[] newArray(int size) {
			return new QuestionResult[size];
		}
	};
	private String answer;
	private String createTime;
	private int paperScoreID;
	private int quesTime;
	private int quesTypeID;
	private String questionID;
	private int result;
	private float score;
	private float splitScore;
	private String userAnswer;
	private String userScore;

	/**
	 * No-argument form for callers that fill fields through setters.
	 */
	public QuestionResult() {
	}

	/**
	 * The parameter order matches the parcel layout so that CREATOR can pass read values straight
	 * through.
	 */
	public QuestionResult(int paperScoreID, int result, String userScore,
			String questionID, String userAnswer, String createTime) {
		super();
		this.paperScoreID = paperScoreID;
		this.result = result;
		this.userScore = userScore;
		this.questionID = questionID;
		this.userAnswer = userAnswer;
		this.createTime = createTime;
	}

	/**
	 * Returns the same shared CREATOR instance as the static field.
	 */
	public static Parcelable.Creator<QuestionResult> getCreator() {
		return CREATOR;
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public String getAnswer() {
		return answer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getPaperScoreID() {
		return paperScoreID;
	}

	public int getQuesTime() {
		return quesTime;
	}

	public int getQuesTypeID() {
		return quesTypeID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public int getResult() {
		return result;
	}

	public float getScore() {
		return score;
	}

	public float getSplitScore() {
		return splitScore;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPaperScoreID(int paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	public void setQuesTime(int quesTime) {
		this.quesTime = quesTime;
	}

	public void setQuesTypeID(int quesTypeID) {
		this.quesTypeID = quesTypeID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSplitScore(float splitScore) {
		this.splitScore = splitScore;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	/**
	 * answer, quesTime, quesTypeID, score and splitScore are not written. After a round trip
	 * through a Parcel they come back as null or 0. Adding a field here requires adding its read
	 * in CREATOR at the same position.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(paperScoreID);
		dest.writeInt(result);
		dest.writeString(userScore);
		dest.writeString(questionID);
		dest.writeString(userAnswer);
		dest.writeString(createTime);

	}
}
