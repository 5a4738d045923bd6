/*
 * Holds four String values, course name, grade, day and topPicCount, set either all at once
 * through the four-argument constructor or one by one through setters. The no-argument constructor
 * leaves all four null. Nothing is checked or converted.
 */
package com.obdera.accmobile.newexam.entity;

/**
 * 做题-首页
 */
public class QBankHomeBean {

	/**
	 * 课程名称
	 */
	private String courseName;
	/**
	 * 当前等级
	 */
	private String grade;

	/**
	 * 已刷多少题 减去昨天题库题数
	 */
	private String day;

	/**
	 * 首页做题中横幅广告
	 */
	private String topPicCount;

	public QBankHomeBean() {
	}

	/**
	 * Arguments are stored in the order courseName, grade, day, topPicCount; since all four are
	 * Strings, passing two of them swapped still compiles.
	 */
	public QBankHomeBean(String courseName, String grade, String day,
			String topPicCount) {
		super();
		this.courseName = courseName;
		this.grade = grade;
		this.day = day;
		this.topPicCount = topPicCount;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getDay() {
		return day;
	}

	public String getGrade() {
		return grade;
	}

	public String getTopPicCount() {
		return topPicCount;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setTopPicCount(String topPicCount) {
		this.topPicCount = topPicCount;
	}
}
