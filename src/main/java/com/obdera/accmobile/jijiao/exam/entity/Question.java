/*
 * Holds one question record with its option list, answer, analysis, content, ids and scoring
 * fields. QuestionBean.Builder.question reads it to build a QuestionBean: it joins the parent's
 * content when parentID is set, parses optNum, maps quesTypeID to a label and copies id, options,
 * answer, analysis and score.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.util.List;

public class Question {
    /**
     * Id and Options use capitalised field names while their accessors are getId/setId and
     * getOptions/setOptions.
     */
    private String Id;
    /**
     * May be null; the builder swaps a null list for an empty ArrayList.
     */
    private List<QuestionOption> Options;
    private String analysis;
    private String answer;
    /**
     * chapterid, ebookid, paperId, sectionID, sequence and the other fields the builder does not
     * name are held here only; Builder.question does not copy them into a QuestionBean.
     */
    private String chapterid;
    private String content;
    private String createTime;
    private String creator;
    private String ebookid;
    private String lecture;
    /**
     * A string here, while QuestionBean keeps an int of the same name; Builder.question does not
     * copy it across.
     */
    private String limitMinute;
    private String modifyStatus;
    /**
     * Builder.question runs Integer.parseInt on this value, so it must hold an integer string;
     * null or other text throws NumberFormatException.
     */
    private String optNum;
    private String paperId;
    /**
     * When not empty, Builder.question looks up the question with this id through
     * ExamPaperStore.findQuestion and puts its content in front, joined by "<br>".
     */
    private String parentID;
    /**
     * Builder.question gives ids 1 to 5 a type label and copies the id itself into
     * QuestionBean.quesType; other values get no label but are still copied.
     */
    private int quesTypeID;
    private String quesViewType;
    /**
     * A float copied unchanged into QuestionBean.score.
     */
    private float score;
    private String sectionID;
    private String sequence;
    private String splitScore;
    private String status;

    public String getAnalysis() {
        return this.analysis;
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getChapterid() {
        return this.chapterid;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getEbookid() {
        return this.ebookid;
    }

    public String getId() {
        return this.Id;
    }

    public String getLecture() {
        return this.lecture;
    }

    public String getLimitMinute() {
        return this.limitMinute;
    }

    public String getModifyStatus() {
        return this.modifyStatus;
    }

    public String getOptNum() {
        return this.optNum;
    }

    public List<QuestionOption> getOptions() {
        return this.Options;
    }

    public String getPaperId() {
        return this.paperId;
    }

    public String getParentID() {
        return this.parentID;
    }

    public int getQuesTypeID() {
        return this.quesTypeID;
    }

    public String getQuesViewType() {
        return this.quesViewType;
    }

    public float getScore() {
        return this.score;
    }

    public String getSectionID() {
        return this.sectionID;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getSplitScore() {
        return this.splitScore;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEbookid(String ebookid) {
        this.ebookid = ebookid;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }

    public void setLimitMinute(String limitMinute) {
        this.limitMinute = limitMinute;
    }

    public void setModifyStatus(String modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setOptNum(String optNum) {
        this.optNum = optNum;
    }

    public void setOptions(List<QuestionOption> options) {
        this.Options = options;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setQuesTypeID(int quesTypeID) {
        this.quesTypeID = quesTypeID;
    }

    public void setQuesViewType(String quesViewType) {
        this.quesViewType = quesViewType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSplitScore(String splitScore) {
        this.splitScore = splitScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
