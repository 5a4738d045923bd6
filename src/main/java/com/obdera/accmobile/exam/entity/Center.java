/*
 * Serializable bean describing a paper series with its course, site, ownership, ordering and
 * status attributes, all held as strings. Instances are filled through the setters and read back
 * through the matching getters. No method computes or validates a value, so year, sequence and
 * creation time stay exactly as whatever text was set.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * 系列试卷实体类
 */
public class Center implements Serializable {
	/**
	 * Public string constant "1". isDownload is itself a String, so checking it against this value
	 * takes equals rather than ==, and a null isDownload never equals it.
	 */
	public static final String DOWNLOAD_ALREADY = "1";
	/**
	 * 系列ID
	 */
	private String centerID;
	/**
	 * 系列名称
	 */
	private String centerName;
	/**
	 * 系列参数
	 */
	private String centerParam;
	/**
	 * 系列类型
	 */
	private String centerType;
	/**
	 * 系列年份
	 */
	private String centerYear;
	/**
	 * 课程ID
	 */
	private String courseId;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 摘要描述
	 */
	private String description;
	/**
	 * 网站课程ID
	 */
	private String excSiteCourseID;
	/**
	 * 是否下载过
	 */
	private String isDownload;
	/**
	 * 开放状态
	 */
	private String openStatus;
	/**
	 * 提供用户
	 */
	private String provideUser;
	/**
	 * 序号
	 */
	private String sequence;
	/**
	 * 网站课程ID
	 */
	private String siteCourseId;
	/**
	 * 网站课件ID
	 */
	private String siteCwID;
	/**
	 * 用户id
	 */
	private String userID;

	/**
	 * No check is made on the id: null or duplicate values are stored and returned as given.
	 */
	public String getCenterID() {
		return centerID;
	}

	public String getCenterName() {
		return centerName;
	}

	public String getCenterParam() {
		return centerParam;
	}

	public String getCenterType() {
		return centerType;
	}

	public String getCenterYear() {
		return centerYear;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * excSiteCourseID and siteCourseId are separate fields with separate setters; setting one
	 * leaves the other unchanged.
	 */
	public String getExcSiteCourseID() {
		return excSiteCourseID;
	}

	/**
	 * Returns null until setIsDownload is called; the class gives this flag no default.
	 */
	public String getIsDownload() {
		return isDownload;
	}

	public String getOpenStatus() {
		return openStatus;
	}

	public String getProvideUser() {
		return provideUser;
	}

	/**
	 * sequence is returned as stored text, so sorting by it compares strings: "10" sorts before
	 * "9" unless the value is converted to a number first.
	 */
	public String getSequence() {
		return sequence;
	}

	public String getSiteCourseId() {
		return siteCourseId;
	}

	public String getSiteCwID() {
		return siteCwID;
	}

	public String getUserID() {
		return userID;
	}

	public void setCenterID(String centerID) {
		this.centerID = centerID;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}

	public void setCenterParam(String centerParam) {
		this.centerParam = centerParam;
	}

	public void setCenterType(String centerType) {
		this.centerType = centerType;
	}

	public void setCenterYear(String centerYear) {
		this.centerYear = centerYear;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExcSiteCourseID(String excSiteCourseID) {
		this.excSiteCourseID = excSiteCourseID;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	public void setOpenStatus(String openStatus) {
		this.openStatus = openStatus;
	}

	public void setProvideUser(String provideUser) {
		this.provideUser = provideUser;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSiteCourseId(String siteCourseId) {
		this.siteCourseId = siteCourseId;
	}

	public void setSiteCwID(String siteCwID) {
		this.siteCwID = siteCwID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
