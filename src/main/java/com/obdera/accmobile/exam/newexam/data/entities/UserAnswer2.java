/*
 * One user's answer to one question, holding the question id, the right and given answers, a
 * stored result, a score and the isZhuGuanQues flag. getUswerAnswerResult returns the stored
 * result when one has been set. Otherwise it derives a result by comparing the given answer with
 * the right answer. isRight compares the two strings directly.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAnswer2 implements Serializable {

    /**
     * 问题id
     */
    private String questionId;
    /**
     * 正确答案
     */
    private String rightAnswer;
    /**
     * 用户答案
     */
    private String userAnswer;
    /**
     * 答题结果
     */
    private int answerResult;
    /**
     * 用户得分
     */
    private float userScore;
    /**
     * 是否是主观题
     */
    private boolean isZhuGuanQues = false;

    /**
     * RESULT_CORRECT and CORRECT_ANSWER share 1, and RESULT_WRONG and ERROR_ANSWER share -1, so a
     * result set through setAnswerResult and one derived in getUswerAnswerResult compare equal.
     */
    public static final int RESULT_CORRECT = 1;
    public static final int RESULT_WRONG = -1;

    public static final int ERROR_ANSWER = -1;
    public static final int CORRECT_ANSWER = 1;

    // 没有选
    public static final int NO_ANSWER = 2;
    // 已经取过答案了
    public static final int HAVE_ANSWER = 3;

    public UserAnswer2() {
    }

    /**
     * answerResult and userScore stay 0 here, so the result is derived from the strings until
     * setAnswerResult stores a nonzero value.
     */
    public UserAnswer2(String questionId, String rightAnswer, String userAnswer, boolean isZhuGuanQues) {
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

    public int getUswerAnswerResult() {
        // Zero means no stored result. With a right answer of "AB", a given "AB" yields
        // CORRECT_ANSWER, while "BA" or "A" yields ERROR_ANSWER because equals is exact. An empty
        // answer yields NO_ANSWER.
        if (answerResult != 0)
            return answerResult;
        String answer = getUserAnswer();
        // An empty answer gives NO_ANSWER with or without a right answer; with none, a given
        // answer is only marked as answered, as for a subjective question.
        if (TextUtils.isEmpty(answer)) {
            return NO_ANSWER;
        } else if (TextUtils.isEmpty(rightAnswer) || isZhuGuanQues) {//如果是主观题，则不比较
            return HAVE_ANSWER;
        } else if (answer.equals(this.rightAnswer)) {
            return CORRECT_ANSWER;
        } else {
            return ERROR_ANSWER;
        }
    }

    /**
     * A null userAnswer gives false. It compares the strings exactly and ignores answerResult and
     * isZhuGuanQues.
     */
    public boolean isRight() {
        return this.userAnswer != null && this.userAnswer.equals(this.rightAnswer);
    }

    public boolean isZhuGuanQues() {
        return isZhuGuanQues;
    }

    /**
     * 设置答题结果 1-对、-1-错
     */
    public void setAnswerResult(int answerResult) {
        this.answerResult = answerResult;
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

    public void setZhuGuanQues(boolean zhuGuanQues) {
        isZhuGuanQues = zhuGuanQues;
    }
}
