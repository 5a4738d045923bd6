/*
 * Describes one course in the listening section: its name, its ID kept as a string, and its
 * listening progress as a float.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

/**
 * 课程实体类
 * 
 * 
 */
public class CwareStudy implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 课程名 */
	private String courseName;
	/** 课程ID */
	private String courseID;
	/** 视听进度 */
	private float percentage;

	public String getCourseID() {
		return courseID;
	}

	public String getCourseName() {
		return courseName;
	}

	public float getPercentage() {
		return percentage;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * Stored as given; no range check is made, so any float is kept.
	 */
	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}
}
