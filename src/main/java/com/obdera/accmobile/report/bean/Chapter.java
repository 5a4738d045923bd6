/*
 * Holds one chapter's figures for the listening report: its name, total video time, the average
 * time to go through its courses once, and the time actually listened. The three times are plain
 * floats with no unit conversion or range checks.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

/**
 * 章节实体类
 *
 */
public class Chapter implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 章节名 */
	private String chapterName;
	/** 视频总时长 */
	private float coursTime;
	/** 该章节内所有课程所学完一遍的平均时间 */
	private float hearCoursAvgTime;
	/** 听课时长 */
	private float hearCoursTime;

	public String getChapterName() {
		return chapterName;
	}

	public float getCoursTime() {
		return coursTime;
	}

	public float getHearCoursAvgTime() {
		return hearCoursAvgTime;
	}

	public float getHearCoursTime() {
		return hearCoursTime;
	}

	/**
	 * The parameter name differs from the field, but the value is stored unchanged and null is
	 * accepted.
	 */
	public void setChapterName(String chapterNname) {
		this.chapterName = chapterNname;
	}

	public void setCoursTime(float coursTime) {
		this.coursTime = coursTime;
	}

	public void setHearCoursAvgTime(float hearCoursAvgTime) {
		this.hearCoursAvgTime = hearCoursAvgTime;
	}

	public void setHearCoursTime(float hearCoursTime) {
		this.hearCoursTime = hearCoursTime;
	}

}
