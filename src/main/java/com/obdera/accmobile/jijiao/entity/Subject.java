/*
 * Describes one study subject with its id, name, order, end date, requirement, progress and study
 * time, all kept as Strings that are set and read without checks.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * 专业相关信息
 * 
 * 
 */
public class Subject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String enddate;// 截止日期
	/**
	 * The display order is text, so sorting on it directly puts "10" before "9"; parse to int
	 * before ordering.
	 */
	private String showOder;// 显示顺序
	private String studyId;// 专业编号
	private String studyName;// 专业名称
	private String studyNeed;// 完成要求
	/**
	 * Progress and study time are text as well and need parsing before any sum or comparison.
	 */
	private String userProgress;// 学习进度
	private String userStudy;// 学习时长

	/**
	 * Static read of the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getShowOder() {
		return showOder;
	}

	public String getStudyId() {
		return studyId;
	}

	public String getStudyName() {
		return studyName;
	}

	public String getStudyNeed() {
		return studyNeed;
	}

	public String getUserProgress() {
		return userProgress;
	}

	public String getUserStudy() {
		return userStudy;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setShowOder(String showOder) {
		this.showOder = showOder;
	}

	public void setStudyId(String studyId) {
		this.studyId = studyId;
	}

	public void setStudyName(String studyName) {
		this.studyName = studyName;
	}

	public void setStudyNeed(String studyNeed) {
		this.studyNeed = studyNeed;
	}

	public void setUserProgress(String userProgress) {
		this.userProgress = userProgress;
	}

	public void setUserStudy(String userStudy) {
		this.userStudy = userStudy;
	}
}
