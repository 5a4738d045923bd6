/*
 * Holds one entry of a paper listing, with every field a String that defaults to null; getters
 * return the stored value and setters replace it with no parsing or checking. Not Serializable.
 */
package com.obdera.accmobile.newexam.entity;

public class OverYearListBean {

    private String centerID;
    /**
     * code is a String here, while PeperCenterBean and PeperCenterChapterCountBean keep code as an
     * int, so comparisons must use equals and handle null.
     */
    private String code;
    /**
     * contestTimeLimit, paperDifficult and paperYear are Strings with no format enforced; callers
     * parsing them as numbers must handle null and non-numeric text.
     */
    private String contestTimeLimit;
    private String msg;
    private String paperDifficult;
    private String paperID;
    private String paperViewID;
    private String paperViewName;
    private String paperYear;
    /**
     * practiceNum and totalScore are likewise text, so ordering or summing entries by them needs a
     * numeric parse first; compared as strings, "10" sorts before "9".
     */
    private String practiceNum;
    private String totalScore;

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContestTimeLimit() {
        return contestTimeLimit;
    }

    public void setContestTimeLimit(String contestTimeLimit) {
        this.contestTimeLimit = contestTimeLimit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPaperDifficult() {
        return paperDifficult;
    }

    public void setPaperDifficult(String paperDifficult) {
        this.paperDifficult = paperDifficult;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getPaperViewName() {
        return paperViewName;
    }

    public void setPaperViewName(String paperViewName) {
        this.paperViewName = paperViewName;
    }

    public String getPaperYear() {
        return paperYear;
    }

    public void setPaperYear(String paperYear) {
        this.paperYear = paperYear;
    }

    public String getPracticeNum() {
        return practiceNum;
    }

    public void setPracticeNum(String practiceNum) {
        this.practiceNum = practiceNum;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
