/*
 * Describes one paper center as a Serializable set of string fields, each with a getter and a
 * setter that store and return values unchanged. The download state is text, and the class exposes
 * a DOWNLOAD_ALREADY string constant next to it, so any comparison between them must use equals.
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing members changes it and breaks reading older serialized data.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import java.io.Serializable;

/**
 * 试卷中心实体类
 */
public class Center implements Serializable{
	/**
	 * Compare with equals, not ==, because isDownload holds whatever String a setter received.
	 */
	public static final String DOWNLOAD_ALREADY = "1";
	/**
	 * 中心Id
	 */
	private String centerID;
	/**
	 * 中心名称
	 */
	private String centerName;
	/**
	 * 中心描述
	 */
	private String description;
	/**
	 * 中心类型
	 */
	private String centerType;
	/**
	 * Free-form string with no parsing or checks in this class.
	 */
	private String centerParam;
	/**
	 * 年份
	 */
	private String centerYear;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 站点课程Id
	 */
	private String siteCourseId;
	/**
	 * 关联课程
	 */
	private String excSiteCourseID;
	/**
	 * 用户Id
	 */
	private String userID;
	/**
	 * 课程Id
	 */
	private String courseId;
	/**
	 * 系统创建时间
	 */
	private String createTime;
	/**
	 * 开放状态
	 */
	private String openStatus;
	/**
	 * 提供者名称
	 */
	private String provideUser;
	
	/**
	 * Stored unchanged like the other fields.
	 */
	private String siteCwID;
	/**
	 * 排序
	 */
	private String sequence;
	/**
	 * 是否已下载
	 */
	private String isDownload;
	
	/**
	 * Returns null until setIsDownload is called, and null never equals DOWNLOAD_ALREADY.
	 */
	public String getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	/**
	 * sequence is a String here, while Paper keeps its sequence as an int. Sorting on this value
	 * compares text, so "10" sorts before "9" unless it is converted to a number first.
	 */
	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getCenterID() {
		return centerID;
	}

	public void setCenterID(String centerID) {
		this.centerID = centerID;
	}

	public String getCenterName() {
		return centerName;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCenterType() {
		return centerType;
	}

	public void setCenterType(String centerType) {
		this.centerType = centerType;
	}

	public String getCenterParam() {
		return centerParam;
	}

	public void setCenterParam(String centerParam) {
		this.centerParam = centerParam;
	}

	/**
	 * centerYear is also text, and no range or format check is applied to it.
	 */
	public String getCenterYear() {
		return centerYear;
	}

	public void setCenterYear(String centerYear) {
		this.centerYear = centerYear;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getSiteCourseId() {
		return siteCourseId;
	}

	public void setSiteCourseId(String siteCourseId) {
		this.siteCourseId = siteCourseId;
	}

	public String getExcSiteCourseID() {
		return excSiteCourseID;
	}

	public void setExcSiteCourseID(String excSiteCourseID) {
		this.excSiteCourseID = excSiteCourseID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(String openStatus) {
		this.openStatus = openStatus;
	}

	public String getProvideUser() {
		return provideUser;
	}

	public void setProvideUser(String provideUser) {
		this.provideUser = provideUser;
	}

	public String getSiteCwID() {
		return siteCwID;
	}

	public void setSiteCwID(String siteCwID) {
		this.siteCwID = siteCwID;
	}
	
}
