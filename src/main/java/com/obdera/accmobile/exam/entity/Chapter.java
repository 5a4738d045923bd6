/*
 * Bean for one chapter of a course that also carries the list of Point objects under it. The
 * scalar fields are strings set and read through accessors, and pointList is the only field that
 * refers to other entities.
 */
package com.obdera.accmobile.exam.entity;

import java.util.List;

/**
 * 章的实体类
 */
public class Chapter {
	/**
	 * 章ID
	 */
	private String chapterID;
	/**
	 * 用户ChapterList表的ID
	 */
	private String chapterListID;
	/**
	 * 章名称
	 */
	private String chapterName;
	/**
	 * 章编号
	 */
	private String chapterNum;
	/**
	 * 课程ID
	 */
	private String courseID;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 在该章下对应的知识点
	 */
	private List<Point> pointList;
	/**
	 * 序号
	 */
	private String sequence;
	/**
	 * 显示状态
	 */
	private String ShowStatus;
	/**
	 * 状态
	 */
	private String status;

	public String getChapterID() {
		return chapterID;
	}

	/**
	 * chapterListID is a separate field from chapterID; setting one does not change the other.
	 */
	public String getChapterListID() {
		return chapterListID;
	}

	public String getChapterName() {
		return chapterName;
	}

	public String getChapterNum() {
		return chapterNum;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	/**
	 * Returns the stored list itself, so adding or removing points through the result changes this
	 * chapter's list; it is null until setPointList is called.
	 */
	public List<Point> getPointList() {
		return pointList;
	}

	public String getSequence() {
		return sequence;
	}

	public String getShowStatus() {
		return ShowStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public void setChapterListID(String chapterListID) {
		this.chapterListID = chapterListID;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterNum(String chapterNum) {
		this.chapterNum = chapterNum;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, so later changes made to that
	 * list show up here too.
	 */
	public void setPointList(List<Point> pointList) {
		this.pointList = pointList;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setShowStatus(String showStatus) {
		ShowStatus = showStatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
