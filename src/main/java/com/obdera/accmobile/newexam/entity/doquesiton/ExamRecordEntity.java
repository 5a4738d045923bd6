/*
 * Records the outcome of one exam attempt: its score, the time spent, its question counts and its
 * ids. The counts are independent ints, and nothing here enforces a relation between them, such as
 * right plus error equalling answered. Each setter stores exactly what it is given. No
 * serialVersionUID is declared, so changing the class shape changes the computed one.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import java.io.Serializable;

/**
 * 记录试卷信息
 *
 */
public class ExamRecordEntity implements Serializable {

    /**
     * 考试分数
     */
    private String totalScore;
    /**
     * 答题所用时间
     */
    private int totalTime;
    /**
     * 题目总数
     */
    private int quesTotalNum;
    /**
     * 对的题数
     */
    private int quesRightNum;
    /**
     * 错的题数
     */
    private int quesErrorNum;
    /**
     * 已做的题目数量
     */
    private int quesAnswerNum;
    /**
     * 用户id
     */
    private String userID;
    /**
     * 考试记录id
     */
    private String paperScoreID;

    /**
     * paperScoreID is a String here, whereas Paper holds paperScoreId as an int, so moving the
     * value between the two needs a conversion.
     */
    public String getPaperScoreID() {
        return paperScoreID;
    }

    public int getQuesAnswerNum() {
        return quesAnswerNum;
    }

    public int getQuesErrorNum() {
        return quesErrorNum;
    }

    public int getQuesRightNum() {
        return quesRightNum;
    }

    public int getQuesTotalNum() {
        return quesTotalNum;
    }

    /**
     * totalScore is text, and unlike Paper.getTotalScore this getter applies no default: it
     * returns null when the score was never set.
     */
    public String getTotalScore() {
        return totalScore;
    }

    /**
     * totalTime is an int with no unit fixed in this class, so callers must agree on the unit the
     * setter is given.
     */
    public int getTotalTime() {
        return totalTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setPaperScoreID(String paperScoreID) {
        this.paperScoreID = paperScoreID;
    }

    public void setQuesAnswerNum(int quesAnswerNum) {
        this.quesAnswerNum = quesAnswerNum;
    }

    public void setQuesErrorNum(int quesErrorNum) {
        this.quesErrorNum = quesErrorNum;
    }

    public void setQuesRightNum(int quesRightNum) {
        this.quesRightNum = quesRightNum;
    }

    public void setQuesTotalNum(int quesTotalNum) {
        this.quesTotalNum = quesTotalNum;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
