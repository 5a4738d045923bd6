/*
 * Carries the result of one exam attempt as plain fields, each with a getter that returns it and a
 * setter that replaces it. No method reads or alters any other field, so there is no shared state
 * and no call order to keep. Counts and scores are split across int, float, double and String
 * types. The attached question list reuses the QuestionsBean type nested in
 * NewExamQuestionBean.PaperShowBean.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

/**
 * Does not implement Serializable, so unlike the Serializable beans in this package an instance
 * cannot go through Java object serialization as it stands.
 */
public class NewExamResultBean {

    private String appFlag;
    private String bizCode;
    private String bizID;
    private String cmd;
    private String completeCode;
    private String completeTime;
    /**
     * Primitive count fields such as this one read as 0 when never set, so a result with no
     * correct answers and one that was never filled look the same.
     */
    private int correctNum;
    private String courseID;
    /**
     * doQuesTotalNum is not checked against correctNum plus errorNum; the class keeps the three
     * counts independently and any combination can be set.
     */
    private int doQuesTotalNum;
    private String eduSubjectID;
    private int errorNum;
    /**
     * Stored as given; nothing here derives examScore from quesTotalScore or from the per-question
     * scores in questions.
     */
    private float examScore;
    /**
     * Exposed through isFree() and setFree(), so bean-style tools see this as a property named
     * free rather than isFree.
     */
    private boolean isFree;
    private String ltime;
    /**
     * Kept as a String while the related correctNum and errorNum are ints, so callers must parse
     * it and handle null when it was never set, unlike the int counts that default to 0.
     */
    private String notToDoNum;
    private String paperName;
    private String paperTime;
    private String paperViewID;
    private String pkey;
    private String platformSource;
    private float quesTotalScore;
    /**
     * Set independently of correctNum and errorNum and never recomputed from them; for example
     * correctNum 8 and errorNum 2 leave rightRate at 0.0 until a caller sets it, not at 0.8.
     */
    private double rightRate;
    private int siteID;
    /**
     * Plain int with no unit or range check; a negative value is stored unchanged.
     */
    private int spendTime;
    private boolean stateFlag;
    private String subtitle;
    private String time;
    private String title;
    private String toDoNum;
    private String totalNum;
    private String totalScore;
    private String userID;
    private String version;
    /**
     * Holds the list reference passed to setQuestions, null until then; getQuestions returns that
     * same list, so changes made through either are seen by both.
     */
    private List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions;


    public String getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(String completeCode) {
        this.completeCode = completeCode;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public int getDoQuesTotalNum() {
        return doQuesTotalNum;
    }

    public void setDoQuesTotalNum(int doQuesTotalNum) {
        this.doQuesTotalNum = doQuesTotalNum;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public float getExamScore() {
        return examScore;
    }

    public void setExamScore(float examScore) {
        this.examScore = examScore;
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * Assigns the field directly without this. because the parameter is named free, so it does not
     * shadow isFree.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public String getLtime() {
        return ltime;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }

    public String getNotToDoNum() {
        return notToDoNum;
    }

    public void setNotToDoNum(String notToDoNum) {
        this.notToDoNum = notToDoNum;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(String paperTime) {
        this.paperTime = paperTime;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getPkey() {
        return pkey;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public float getQuesTotalScore() {
        return quesTotalScore;
    }

    public void setQuesTotalScore(float quesTotalScore) {
        this.quesTotalScore = quesTotalScore;
    }

    public double getRightRate() {
        return rightRate;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public boolean isStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDoNum() {
        return toDoNum;
    }

    public void setToDoNum(String toDoNum) {
        this.toDoNum = toDoNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<NewExamQuestionBean.PaperShowBean.QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions) {
        this.questions = questions;
    }

}
