/*
 * Groups the listening-time section of the report: per-course progress entries, chapters already
 * listened to, a prompt on how listening time went, and the percent of people beaten with its
 * prompt. Both lists start empty, and the error flag starts false until setError marks the
 * section.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视听时间实体类
 * 
 */
public class CourseAssignCell implements Serializable, ErrorWarnable {
	/**
	 * Key string naming this cell; what uses it lies outside this class.
	 */
	public static final String KEY = "ListenReport";
	private static final long serialVersionUID = 1L;
	/** 所有课程列表 */
	private List<CwareStudy> studies = new ArrayList<CwareStudy>();
	/** 已经学习的章节(已经听课) */
	private List<Chapter> chapters = new ArrayList<Chapter>();
	/** 视听时间达成情况提示语 */
	private String coursePrompt;
	/** 当前进度所击败人数的 百分比 */
	private float currentPercent;
	/** 当前所学课程 当前进度提示语 */
	private String currentPrompt;
	private boolean isError = false;

	public List<Chapter> getChapters() {
		return chapters;
	}

	public String getCoursePrompt() {
		return coursePrompt;
	}

	public float getCurrentPercent() {
		return currentPercent;
	}

	public String getCurrentPrompt() {
		return currentPrompt;
	}

	public List<CwareStudy> getStudies() {
		return studies;
	}

	@Override
	public boolean isError() {
		return isError;
	}

	/**
	 * Replaces the list reference outright, so passing null makes getChapters return null instead
	 * of the initial empty list.
	 */
	public void setChapters(List<Chapter> chapters) {
		this.chapters = chapters;
	}

	public void setCoursePrompt(String coursePrompt) {
		this.coursePrompt = coursePrompt;
	}

	public void setCurrentPercent(float currentPercent) {
		this.currentPercent = currentPercent;
	}

	public void setCurrentPrompt(String currentPrompt) {
		this.currentPrompt = currentPrompt;
	}

	@Override
	public void setError(boolean isError) {
		this.isError = isError;
	}

	/**
	 * As with setChapters, the given list, or null, becomes exactly what getStudies returns.
	 */
	public void setStudies(List<CwareStudy> studies) {
		this.studies = studies;
	}

}
