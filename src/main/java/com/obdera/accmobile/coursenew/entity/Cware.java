/*
 * Mutable courseware record with a getter and a setter per field and no logic, serializable with a
 * fixed serialVersionUID. Several accessors alias the same storage: getCwID, getCwId, setCwID and
 * setCwId all use cwid; getCwareID, getCwareId and their setters use cwareid; getCourseId returns
 * siteCourseid. Writing through one name therefore changes what the other returns. Many String
 * fields start as "" and moblieOpen and studyTime start as "0", so for those an unset value is not
 * null; the remaining fields start as null, 0, 0.0 or false.
 */
package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * 课件实体
 *
 */
public class Cware implements Serializable {
	/**
	 * Fixed at 1, so serialized instances still read back after fields are added or removed, as
	 * long as kept fields keep compatible types. Changing this value makes earlier serialized data
	 * fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String cwTitle; // 课件名
	private String className; // 课件分类名
	private String updateTime; // 更新时间
	private String cwid;
	private String cwareid;
	private String msg;


	private String cwareName;// 大纲课件名
	private String cwareClassID; // 课件编号
	private String cwareUrl;// 课件url
	private String eduSubjectName;// 科目名
	private String datNum;// 资料数量
	/**
	 * An int starting at 0, so an unset row number cannot be told from an explicit 0.
	 */
	private int rownum;
	private int downloadOpen;// 是否可下载
	private String eduSubjectID; // 科目ID
	private String enddate;// 到期时间

	private String moblieOpen = "0";// 默认为0
	/** 学习进度 */
	private double progress;
	private String siteCourseid;
	private String teacherName;// 老师
	private String cwareImg; // 课件图标
	private String courseOpenState;
	private String courseOpenExplain;
	private String queNum;// 测试题数量  （考点总数）
	private String yearName;
	private int specialFlag;
	private boolean isChecked = false;//下载专用来标示选中与否
	private String boardid = "";
	private String majorId;
	/**
	 * An int defaulting to 0, unlike String flags such as zbFlag and livingFlag, which default to
	 * "", so the two groups are tested in different ways.
	 */
	private int isMobileClass = 0;
	private String ZbStartTime;
	private int classOrder = 0;
	private String mobileTitle = "";
	private String openTime = "";
	private String homeShowYear = "";
	private String zbFlag = "";
	private String livingFlag = "";
	private String zbCode = "";
	private String highClass = "";
	private String liveUrl = "";


	public String getBoardid() {
		return boardid;
	}

	public String getClassName() {
		return className;
	}

	public int getClassOrder() {
		return classOrder;
	}

	public String getCourseOpenExplain() {
		return courseOpenExplain;
	}

	public String getCourseOpenState() {
		return courseOpenState;
	}

	public String getCwID() {
		return cwid;
	}

	public String getCwTitle() {
		return cwTitle;
	}

	public String getCwareClassID() {
		return cwareClassID;
	}

	public String getCwareID() {
		return cwareid;
	}

	public String getCwareImg() {
		return cwareImg;
	}

	public String getCwareName() {
		return cwareName;
	}

	public String getCwareUrl() {
		return cwareUrl;
	}

	public String getDatNum() {
		return datNum;
	}

	public int getDownloadOpen() {
		return downloadOpen;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getEduSubjectName() {
		return eduSubjectName;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getHighClass() {
		return highClass;
	}

	public String getHomeShowYear() {
		return homeShowYear;
	}

	public int getIsMobileClass() {
		return isMobileClass;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getLivingFlag() {
		return livingFlag;
	}

	public String getMajorId() {
		return majorId;
	}

	/**
	 * Reads moblieOpen, the field written by setMoblieOpen. The two accessor names differ in
	 * spelling but share storage, and the getter returns "0" when nothing was set.
	 */
	public String getMobileOpen() {
		return moblieOpen;
	}

	public String getMobileTitle() {
		return mobileTitle;
	}

	public String getMsg() {
		return msg;
	}

	public String getOpenTime() {
		return openTime;
	}

	/**
	 * Returns 0.0 until setProgress is called. No range is enforced, so any double is stored as
	 * given.
	 */
	public double getProgress() {
		return progress;
	}

	public String getQueNum() {
		return queNum;
	}

	public int getRownum() {
		return rownum;
	}

	public String getSiteCourseid() {
		return siteCourseid;
	}

	public int getSpecialFlag() {
		return specialFlag;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getYearName() {
		return yearName;
	}

	public String getZbCode() {
		return zbCode;
	}

	public String getZbFlag() {
		return zbFlag;
	}

	public String getZbStartTime() {
		return ZbStartTime;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}

	/**
	 * Changes only isChecked and touches no other field, so any count of checked items has to be
	 * kept by the caller.
	 */
	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassOrder(int classOrder) {
		this.classOrder = classOrder;
	}

	public void setCourseOpenExplain(String courseOpenExplain) {
		this.courseOpenExplain = courseOpenExplain;
	}

	public void setCourseOpenState(String courseOpenState) {
		this.courseOpenState = courseOpenState;
	}

	public void setCwID(String cwid) {
		this.cwid = cwid;
	}

	public void setCwTitle(String cwTitle) {
		this.cwTitle = cwTitle;
	}

	public void setCwareClassID(String cwareClassID) {
		this.cwareClassID = cwareClassID;
	}

	public void setCwareID(String cwareid) {
		this.cwareid = cwareid;
	}

	public void setCwareImg(String cwareImg) {
		this.cwareImg = cwareImg;
	}

	public void setCwareName(String cwareName) {
		this.cwareName = cwareName;
	}

	public void setCwareUrl(String cwareUrl) {
		this.cwareUrl = cwareUrl;
	}

	public void setDatNum(String datNum) {
		this.datNum = datNum;
	}

	/**
	 * Any int is stored, and nothing here maps it to a yes/no value.
	 */
	public void setDownloadOpen(int downloadOpen) {
		this.downloadOpen = downloadOpen;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setEduSubjectName(String eduSubjectName) {
		this.eduSubjectName = eduSubjectName;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setHighClass(String highClass) {
		this.highClass = highClass;
	}

	public void setHomeShowYear(String homeShowYear) {
		this.homeShowYear = homeShowYear;
	}

	public void setIsMobileClass(int isMobileClass) {
		this.isMobileClass = isMobileClass;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setLivingFlag(String livingFlag) {
		this.livingFlag = livingFlag;
	}

	public void setMajorId(String majorId) {
		this.majorId = majorId;
	}

	public void setMobileTitle(String mobileTitle) {
		this.mobileTitle = mobileTitle;
	}

	public void setMoblieOpen(String moblieOpen) {
		this.moblieOpen = moblieOpen;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public void setQueNum(String queNum) {
		this.queNum = queNum;
	}

	public void setRownum(int rownum) {
		this.rownum = rownum;
	}

	public void setSiteCourseid(String siteCourseid) {
		this.siteCourseid = siteCourseid;
	}

	public void setSpecialFlag(int specialFlag) {
		this.specialFlag = specialFlag;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setYearName(String yearName) {
		this.yearName = yearName;
	}

	public void setZbCode(String zbCode) {
		this.zbCode = zbCode;
	}

	public void setZbFlag(String zbFlag) {
		this.zbFlag = zbFlag;
	}

	public void setZbStartTime(String zbStartTime) {
		// The field name is capitalised, and the parameter differs from it in case, so the plain
		// assignment reaches the field without this.
		ZbStartTime = zbStartTime;
	}

	/*
	 * Fields of the continuing-education courseware lists and of its local video rows.
	 */
	private String studyID;
	private String isOpen;// "1" when the courseware may be opened
	private String courseHour;// 课时
	/**
	 * studyTime defaults to "0" while courseHour and userStudy default to null, so only the latter
	 * two need a null check before being parsed as numbers.
	 */
	private String userStudy;// 已学课时
	private int stopCourse;// 1 when the course is stopped
	private int stopContinue;// 1 when a stopped course may still be studied
	private String stopMemo;
	/**
	 * Two independent counters, both 0 by default. Nothing keeps downloadNum at or below totalNum:
	 * setDownloadNum(5) with totalNum 3 is stored unchanged.
	 */
	private int downloadNum;
	private int totalNum;
	private String studyTime = "0";// 已学分钟
	/**
	 * videoId, videoName and chapterId are separate from cwid and cwareid, and setting one group
	 * never updates the other.
	 */
	private String videoId;
	private String videoName;
	private String chapterId;

	/** The same value as {@link #getCwID()}. */
	public String getCwId() {
		return cwid;
	}

	/**
	 * Writes cwid, so it also changes what getCwID returns.
	 */
	public void setCwId(String cwId) {
		this.cwid = cwId;
	}

	/** The same value as {@link #getCwareID()}. */
	public String getCwareId() {
		return cwareid;
	}

	/**
	 * Writes cwareid, so getCwareID sees the new value too.
	 */
	public void setCwareId(String cwareId) {
		this.cwareid = cwareId;
	}

	public String getStudyID() {
		return studyID;
	}

	public void setStudyID(String studyID) {
		this.studyID = studyID;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getCourseHour() {
		return courseHour;
	}

	public void setCourseHour(String courseHour) {
		this.courseHour = courseHour;
	}

	public String getUserStudy() {
		return userStudy;
	}

	public void setUserStudy(String userStudy) {
		this.userStudy = userStudy;
	}

	public int getStopCourse() {
		return stopCourse;
	}

	public void setStopCourse(int stopCourse) {
		this.stopCourse = stopCourse;
	}

	public int getStopContinue() {
		return stopContinue;
	}

	public void setStopContinue(int stopContinue) {
		this.stopContinue = stopContinue;
	}

	public String getStopMemo() {
		return stopMemo;
	}

	public void setStopMemo(String stopMemo) {
		this.stopMemo = stopMemo;
	}

	public int getDownloadNum() {
		return downloadNum;
	}

	public void setDownloadNum(int downloadNum) {
		this.downloadNum = downloadNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getStudyTime() {
		return studyTime;
	}

	public void setStudyTime(String studyTime) {
		this.studyTime = studyTime;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	/** The course on the site this courseware belongs to: the same value as {@link #getSiteCourseid()}. */
	public String getCourseId() {
		// To change what this returns, call setSiteCourseid.
		return siteCourseid;
	}
}
