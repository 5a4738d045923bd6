/*
 * Describes one exam paper: its ids, counters, scores, status flags and download state, each with
 * a plain getter and setter. Only getTotalScore does more than return its field. When the stored
 * score is empty, it writes "100" into the field before returning it, so the first read changes
 * the object's state. Some ids are ints and others Strings, and several status-like values are
 * Strings, so callers must compare those as text. serialVersionUID is pinned at 1L, so older
 * serialized data stays readable only while the fields stay compatible.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import com.obdera.framework.util.StringUtils;

import java.io.Serializable;

/**
 * 试卷实体类
 */
public class Paper implements Serializable {
    /**
     * Same text as Center.DOWNLOAD_ALREADY; compare isDownload against it with equals.
     */
    public static final String DOWNLOAD_ALREADY = "1";
    /**
     * Pinned, so edits that leave the fields compatible do not change the serial id; incompatible
     * changes, such as changing a field's type, can still break reading older data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * undoNum and the other int counters start at 0, and none of them is derived from quesNum or
     * from each other in this class.
     */
    private int undoNum;
    /**
     * 收藏试题数量
     */
    private int favoriteNum;
    /**
     * Stored as a String, with no parsing here.
     */
    private String suitNum;
    /**
     * 试卷类型Id
     */
    private String paperCatID;
    private int quesNum;
    private String createTime;
    private int contestTimes;
    private String status;
    /**
     * 试卷Id
     */
    private int paperID;
    /**
     * paperViewName and paperViewID are Strings, unlike the int paperID.
     */
    private String paperViewName;
    /**
     * realPaperScoreID is a String while paperScoreId is an int, and nothing here keeps the two in
     * step.
     */
    private String realPaperScoreID;
    /**
     * 试卷年份
     */
    private int paperYear;
    private String paperName;
    private int doneTimes;
    /**
     * This boolean defaults to false, so a new Paper's isNotFinished() returns false until
     * setNotFinished(true) is called; the field name is why the setter is named setNotFinished.
     */
    private boolean isNotFinished;
    private String siteCourseID;

    /**
     * 视图id
     */
    private String paperViewID;
    /**
     * 排序
     */
    private int sequence;
    private int errorNum;
    /**
     * Spelled with a lower-case d, unlike realPaperScoreID and ExamRecordEntity.paperScoreID, and
     * its accessors follow that spelling.
     */
    private int paperScoreId;
    private String centerName;
    /**
     * May be null or empty until set; getTotalScore fills in a default when it is read.
     */
    private String totalScore;
    private int courseID;
    /**
     * A String flag, the same type as UserGradeData.isFree.
     */
    private String isFree;
    /**
     * 是否开放
     */
    private String paperOpenStatus;
    /**
     * The leading underscore carries into the accessor names get_id and set_id.
     */
    private String _id;
    /**
     * allScore is an int kept apart from the String totalScore, and nothing here converts one to
     * the other.
     */
    private int allScore;
    private String creator;
    /**
     * 关联知识点
     */
    private String chapter;
    /**
     * 章节Id
     */
    private int chapterID;
    /**
     * 是否下载
     */
    private String isDownload;

    public int getAllScore() {
        return allScore;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getChapter() {
        return chapter;
    }

    public int getChapterID() {
        return chapterID;
    }

    public int getContestTimes() {
        return contestTimes;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getDoneTimes() {
        return doneTimes;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getPaperCatID() {
        return paperCatID;
    }

    public int getPaperID() {
        return paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperOpenStatus() {
        return paperOpenStatus;
    }

    public int getPaperScoreId() {
        return paperScoreId;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public String getPaperViewName() {
        return paperViewName;
    }

    public int getPaperYear() {
        return paperYear;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public String getRealPaperScoreID() {
        return realPaperScoreID;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public String getStatus() {
        return status;
    }

    public String getSuitNum() {
        return suitNum;
    }

    /**
     * If StringUtils.isEmpty reports the field empty, "100" is stored and then returned. For
     * example, after setTotalScore(""), the first call returns "100" and the field now holds
     * "100", so later reads see it too. A non-empty value such as "85" is returned unchanged.
     */
    public String getTotalScore() {
        // 没有总分时默认为100
        if (StringUtils.isEmpty(totalScore))
            totalScore = "100";

        return totalScore;
    }

    public int getUndoNum() {
        return undoNum;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns false for a new Paper until setNotFinished(true) is called.
     */
    public boolean isNotFinished() {
        return isNotFinished;
    }

    public void setAllScore(int allScore) {
        this.allScore = allScore;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    /**
     * chapterID is an int while chapter is a String, and setting one does not update the other.
     */
    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public void setContestTimes(int contestTimes) {
        this.contestTimes = contestTimes;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDoneTimes(int doneTimes) {
        this.doneTimes = doneTimes;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    /**
     * 此试卷是否未完成
     * 
     * @param isNotFinished
     */
    public void setNotFinished(boolean isNotFinished) {
        this.isNotFinished = isNotFinished;
    }

    public void setPaperCatID(String paperCatID) {
        this.paperCatID = paperCatID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperOpenStatus(String paperOpenStatus) {
        this.paperOpenStatus = paperOpenStatus;
    }

    public void setPaperScoreId(int paperScoreId) {
        this.paperScoreId = paperScoreId;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public void setPaperViewName(String paperViewName) {
        this.paperViewName = paperViewName;
    }

    public void setPaperYear(int paperYear) {
        this.paperYear = paperYear;
    }

    public void setQuesNum(int quesNum) {
        this.quesNum = quesNum;
    }

    public void setRealPaperScoreID(String realPaperScoreID) {
        this.realPaperScoreID = realPaperScoreID;
    }

    /**
     * sequence is an int here, while Center keeps its sequence as a String, so ordering by it is
     * numeric.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuitNum(String suitNum) {
        this.suitNum = suitNum;
    }

    /**
     * An empty string set here does not last: the next getTotalScore call replaces it with "100".
     */
    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setUndoNum(int undoNum) {
        this.undoNum = undoNum;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
