/*
 * Bean for one favorited question, tying questionID to a chapter, site course and user. It also
 * defines two sync status strings, HAS_SYNC "0" and NO_SYNC "1", though no field in the class
 * holds that status.
 */
package com.obdera.accmobile.exam.entity;

/**
 * 收藏表实体类
 */
public class Favorite {
	/**
	 * 收藏同步服务器后的状态
	 */
	public static final String HAS_SYNC = "0";
	/**
	 * 收藏未同步服务器前的状态
	 */
	public static final String NO_SYNC = "1";
	/**
	 * 章ID
	 */
	private String chapterID;
	/**
	 * 问题ID
	 */
	private String questionID;
	/**
	 * 网站课程ID
	 */
	private String siteCourseID;
	/**
	 * 用户ID
	 */
	private String userID;

	public String getChapterID() {
		return chapterID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getSiteCourseID() {
		return siteCourseID;
	}

	public String getUserID() {
		return userID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	/**
	 * No field is validated; null ids are stored as given.
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

}
