/*
 * Identifies one favorited question by its chapter, question, site-course and user ids, all as
 * strings.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

/**
 * 收藏实体类
 */
public class Favorite {
	/**
	 * HAS_SYNC is "0" and NO_SYNC is "1", the opposite of reading 1 as true. Compare against them
	 * with equals.
	 */
	public static final String HAS_SYNC = "0";
	public static final String NO_SYNC = "1";
	private String chapterID;
	private String questionID;
	private String siteCourseID;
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
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
}
