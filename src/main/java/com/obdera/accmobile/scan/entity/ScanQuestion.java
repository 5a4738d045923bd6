/*
 * Serializable exam question in a scan result. It holds the content, answer and analysis text, a
 * float score, a parent link and a list of related `ScanPoint` entries. Accuracy and the
 * fallible-option text are strings as received, and nothing here parses or checks any field.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;
import java.util.List;

public class ScanQuestion implements Serializable {
    private static final long serialVersionUID = 195263532315L;
    /**
     * Kept as a String, not a number, so callers parse it before any comparison.
     */
    private String accuracy;
    private String analysis;
    private String answer;
    private int boardID;
    private String content;
    private String createTime;
    private int doQuestionCount;
    private String fallibilityOption;
    private String parentQuestion;
    /**
     * `parentid` is an int that reads 0 until set, while `parentQuestion` holds separate text;
     * nothing keeps the two consistent.
     */
    private int parentid;
    private int quesTypeID;
    /**
     * `questionID` is a String, the same type that `WrongQuestionDao.findByQuestionId` takes as
     * its key.
     */
    private String questionID;
    private int quesviewtype;
    /**
     * The related points stay null until `setRalatePoint` runs; the getter returns the stored list
     * itself, not a copy.
     */
    private List<ScanPoint> ralatePoint;
    /**
     * A float, so fractional scores such as 0.5 keep their exact value, while values like 0.1 are
     * approximated.
     */
    private float score;
    private int status;

    public String getAccuracy() {
        return this.accuracy;
    }

    public String getAnalysis() {
        return this.analysis;
    }

    public String getAnswer() {
        return this.answer;
    }

    public int getBoardID() {
        return this.boardID;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getDoQuestionCount() {
        return this.doQuestionCount;
    }

    public String getFallibilityOption() {
        return this.fallibilityOption;
    }

    public String getParentQuestion() {
        return this.parentQuestion;
    }

    public int getParentid() {
        return this.parentid;
    }

    public int getQuesTypeID() {
        return this.quesTypeID;
    }

    public String getQuestionID() {
        return this.questionID;
    }

    public int getQuesviewtype() {
        return this.quesviewtype;
    }

    public List<ScanPoint> getRalatePoint() {
        return this.ralatePoint;
    }

    public float getScore() {
        return this.score;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBoardID(int boardID) {
        this.boardID = boardID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDoQuestionCount(int doQuestionCount) {
        this.doQuestionCount = doQuestionCount;
    }

    public void setFallibilityOption(String fallibilityOption) {
        this.fallibilityOption = fallibilityOption;
    }

    public void setParentQuestion(String parentQuestion) {
        this.parentQuestion = parentQuestion;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setQuesTypeID(int quesTypeID) {
        this.quesTypeID = quesTypeID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setQuesviewtype(int quesviewtype) {
        this.quesviewtype = quesviewtype;
    }

    public void setRalatePoint(List<ScanPoint> ralatePoint) {
        this.ralatePoint = ralatePoint;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
