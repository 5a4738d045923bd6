/*
 * Serializable description of one exam paper in a scan result, exposed through plain accessors
 * with no checks. Contest start, end and creation times and the time limit are kept as strings as
 * received, and nothing here parses or compares them. The status-like fields are ints whose
 * meanings this class does not define.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;

public class ScanPaper implements Serializable {
    /**
     * Changing this value makes earlier serialized `ScanPaper` objects fail to deserialize with
     * `InvalidClassException`.
     */
    private static final long serialVersionUID = 125864321L;
    /**
     * `paperID`, `creator`, `boardID` and the other int fields read 0 until their setters run.
     */
    private int paperID;
    private int creator;
    private String createTime;
    private String contestEndTime;
    private String paperParam;
    private String contestStartTime;
    /**
     * `openStatus` and `status` are independent ints; setting one never changes the other.
     */
    private int openStatus;
    private int boardID;
    private String description;
    private String explainURL;
    /**
     * Held as a String, unlike the int `contestTimes`, so any arithmetic on the limit needs
     * parsing first.
     */
    private String contestTimeLimit;
    private String paperViewName;
    /**
     * The accessors are `isIscontest` and `setIscontest`, so under JavaBeans naming the boolean
     * property is named `iscontest`. It defaults to false.
     */
    private boolean iscontest;
    private int status;
    private int paperViewCatID;
    private int paperType;
    private int contestTimes;

    /**
     * Here `boardID` is an int, while `ScanPoint` keeps its `boardID` as a String, so matching
     * papers to points needs a conversion.
     */
    public int getBoardID() {
        return this.boardID;
    }

    public String getContestEndTime() {
        return this.contestEndTime;
    }

    public String getContestStartTime() {
        return this.contestStartTime;
    }

    public String getContestTimeLimit() {
        return this.contestTimeLimit;
    }

    public int getContestTimes() {
        return this.contestTimes;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCreator() {
        return this.creator;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExplainURL() {
        return this.explainURL;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public int getPaperID() {
        return this.paperID;
    }

    public String getPaperParam() {
        return this.paperParam;
    }

    public int getPaperType() {
        return this.paperType;
    }

    public int getPaperViewCatID() {
        return this.paperViewCatID;
    }

    public String getPaperViewName() {
        return this.paperViewName;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isIscontest() {
        return this.iscontest;
    }

    public void setBoardID(int boardID) {
        this.boardID = boardID;
    }

    public void setContestEndTime(String contestEndTime) {
        this.contestEndTime = contestEndTime;
    }

    public void setContestStartTime(String contestStartTime) {
        this.contestStartTime = contestStartTime;
    }

    public void setContestTimeLimit(String contestTimeLimit) {
        this.contestTimeLimit = contestTimeLimit;
    }

    public void setContestTimes(int contestTimes) {
        this.contestTimes = contestTimes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplainURL(String explainURL) {
        this.explainURL = explainURL;
    }

    public void setIscontest(boolean iscontest) {
        this.iscontest = iscontest;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public void setPaperParam(String paperParam) {
        this.paperParam = paperParam;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPaperViewCatID(int paperViewCatID) {
        this.paperViewCatID = paperViewCatID;
    }

    public void setPaperViewName(String paperViewName) {
        this.paperViewName = paperViewName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
