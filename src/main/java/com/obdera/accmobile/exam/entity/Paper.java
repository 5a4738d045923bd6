/*
 * Serializable model of an exam paper, combining catalog data (name, series, chapter, course,
 * year, view type) with per-user progress such as done times, error and undo counts, favorites and
 * an unfinished flag. Values are set and read through plain accessors, except getTotalScore, which
 * fills in "100" when the stored score is empty and keeps it. Two score ids coexist, paperScoreId
 * as an int and realPaperScoreID as a string, and they are set independently.
 */
package com.obdera.accmobile.exam.entity;

import com.obdera.framework.util.StringUtils;

import java.io.Serializable;

/**
 * 试卷实体类
 */
public class Paper implements Serializable {
	/**
	 * 序列化需要
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Public string constant "1"; isDownload is a String, so comparing it with this value needs
	 * equals, and a null isDownload never matches.
	 */
	public static final String DOWNLOAD_ALREADY = "1";

	/**
	 * 错题数目
	 */
	private int errorNum;
	/**
	 * 是否未完成
	 */
	private boolean isNotFinished;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 总分
	 */
	private String totalScore;
	/**
	 * 系列试卷名称
	 */
	private String centerName;
	/**
	 * 章节
	 */
	private String chapter;
	/**
	 * 试卷ID
	 */
	private int paperID;
	/**
	 *章节ID
	 */
	private int chapterID;

	/**
	 * 年份
	 */
	private int paperYear;

	/**
	 * 跟历史记录关联的试卷成绩ID
	 */
	private String realPaperScoreID;
	/**
	 * 考试总分
	 */
	private int allScore;
	/**
	 * 排序序号
	 */
	private int sequence;
	/**
	 * 测验次数
	 */
	private int contestTimes;
	/**
	 * 课程ID
	 */
	private int courseID;
	/**
	 * 完成次数
	 */
	private int doneTimes;
	/**
	 * 收藏数量
	 */
	private int favoriteNum;
	/**
	 * 是否下载过
	 */
	private String isDownload;
	/**
	 * 是否免费
	 */
	private String isFree;
	/**
	 * 试卷系列ID
	 */
	private String paperCatID;
	/**
	 * 试卷名称
	 */
	private String paperName;
	/**
	 * 试卷开放状态
	 */
	private String paperOpenStatus;
	/**
	 * 试卷成绩ID
	 */
	private int paperScoreId;
	/**
	 * 试卷显示类型ID
	 */
	private String paperViewID;
	/**
	 * 试卷显示类型名称
	 */
	private String paperViewName;
	/**
	 * 问题数目
	 */
	private int quesNum;
	/**
	 * 网站课程ID
	 */
	private String siteCourseID;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 份数量
	 */
	private String suitNum;
	/**
	 * 未答数量
	 */
	private int undoNum;

	/**
	 * 原始数据的id
	 */
	private String _id;

	/**
	 * _id is a separate field from paperID; set_id never touches paperID and setPaperID never
	 * touches _id.
	 */
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	/**
	 * allScore is an int while totalScore is a String with a default; the two are stored
	 * independently and never compared here.
	 */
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

	/**
	 * Returns null until setIsDownload is called; Paper gives this flag no default.
	 */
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

	/**
	 * paperScoreId is a primitive int and reads 0 until set, which cannot be told apart from a
	 * real id of 0.
	 */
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

	public String getTotalScore() {
		// The default is written back into the field, so after one call that finds it empty the
		// field keeps "100" and later serialization stores "100" too. Example: after
		// setTotalScore("80") this returns "80"; after setting a value that StringUtils.isEmpty
		// reports as empty, it returns "100".
		if(StringUtils.isEmpty(totalScore)){
			totalScore = "100";
		}
		return totalScore;
	}

	public int getUndoNum() {
		return undoNum;
	}

	/**
	 * The boolean accessor pair is isNotFinished() and setNotFinished(); the value is false until
	 * set, since the field is a primitive boolean.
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
	 * chapterID is an int here while the chapter text is kept separately in chapter; the two are
	 * set independently.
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
		// doneTimes and contestTimes are separate counters; neither setter changes the other.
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
	 * sequence is an int in Paper, so ordering by it is numeric.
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

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setUndoNum(int undoNum) {
		this.undoNum = undoNum;
	}

}
