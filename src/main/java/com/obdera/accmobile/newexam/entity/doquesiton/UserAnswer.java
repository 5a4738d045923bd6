package com.obdera.accmobile.newexam.entity.doquesiton;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户作答结果
 * 
 * 
 */
public class UserAnswer implements Serializable {

	public static final int CORRECT_ANSWER = 1;// 用户答案与题库答案一致，回答正确
	public static final int ERROR_ANSWER = -1;// 用户答案与题库答案不一致，回答错误
	public static final int HAVE_ANSWER = 3;// 主观题已作答
	public static final int NO_ANSWER = 2;// 用户沒有作答
	public static final int RESULT_CORRECT = 1;// 回答正确
	public static final int RESULT_WRONG = -1;// 回答错误
	private int answerResult;// 做题结果 1 正确 -1 错误
	private String questionId;// 题目ID
	private String rightAnswer;// 题目正确答案
	private String userAnswer;// 用户所选答案
	private float userScore;// 用户当前作答分数
	private boolean isZhuGuanQues = false;

	public UserAnswer() {

	}

	public UserAnswer(String questionId, String rightAnswer, String userAnswer, boolean isZhuGuanQues) {
		this.questionId = questionId;
		this.rightAnswer = rightAnswer;
		this.userAnswer = userAnswer;
		this.isZhuGuanQues = isZhuGuanQues;
	}

	public int getAnswerResult() {
		return answerResult;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public float getUserScore() {
		return userScore;
	}

	/**
	 * 获取用户作答结果，根据用户提交的答案和标准答案进行比对获取
	 * 
	 * @return 回答正确 RESULT_CORRECT 回答错误 RESULT_WRONG 未作答 NO_ANSWER 主观题已作答 HAVE_ANSWER
	 */
	public int getUswerAnswerResult() {
		// A stored nonzero result always wins; comparison runs only while answerResult is still 0.
		if (answerResult != 0) {
			return answerResult;
		}
		// 获取用户答案
		String uanswer = getUserAnswer();
		// An empty answer counts as NO_ANSWER for subjective and objective questions alike, with
		// or without a right answer.
		if (TextUtils.isEmpty(uanswer)) {
			return NO_ANSWER;
		}
		// With no right answer a given answer is only marked as answered, as for a subjective one.
		// 主观题只标记已作答，客观题与正确答案比对
		if (TextUtils.isEmpty(rightAnswer) || isZhuGuanQues) {
			return HAVE_ANSWER;
		} else {
			// Exact string match: case or option order differences count as wrong, for example
			// "BA" versus "AB".
			if (uanswer.equals(rightAnswer)) {
				return RESULT_CORRECT;
			} else {
				return RESULT_WRONG;
			}
		}
	}

	/**
	 * 用户作答答案与正确答案一致，返回true，否则返回false
	 */
	public boolean isRight() {
		// Returns false when userAnswer is null; unlike getUswerAnswerResult it
		// ignores answerResult.
		return userAnswer != null && userAnswer.equals(rightAnswer);
	}

	public boolean isZhuGuanQues() {
		return isZhuGuanQues;
	}

	/**
	 * Passing 0 clears the stored result and makes getUswerAnswerResult compare answers again.
	 */
	public void setAnswerResult(int isRight) {
		this.answerResult = isRight;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setUserScore(float userScore) {
		this.userScore = userScore;
	}

	public void setZhuGuanQues(boolean isZhuGuanQues) {
		this.isZhuGuanQues = isZhuGuanQues;
	}
}
