/*
 * Keeps one shared, lazily created instance holding the board id, course id, subject id and
 * subject name for the current question session. getDoQuestionInfo creates that instance on its
 * first call, setDoQuestionInfo replaces it, and closeDoQuestion drops it, so the next get starts
 * from a fresh object with every field null.
 */
package com.obdera.accmobile.newexam.entity.comment;

public class DoQuestionInfo {

	/**
	 * Static slot that all callers share through the static methods. Values written to the
	 * instance persist until closeDoQuestion or setDoQuestionInfo replaces it.
	 */
	private static DoQuestionInfo doQuestionInfo;
	private String boardID;
	private String courseEduID;
	private String eduSubjectID;
	private String eduSubjectName;

	/**
	 * Private, so new instances come only from getDoQuestionInfo.
	 */
	private DoQuestionInfo () {}

	/**
	 * Only the static slot is cleared; a reference a caller already holds keeps its values.
	 */
	public static void closeDoQuestion () {
		if (doQuestionInfo != null) {
			doQuestionInfo = null;
		}
	}
	
	public static DoQuestionInfo getDoQuestionInfo () {
		if (doQuestionInfo == null) {
			doQuestionInfo = new DoQuestionInfo();
		}
		return doQuestionInfo;
	}
	
	/**
	 * Passing null here has the same effect as closeDoQuestion: the next getDoQuestionInfo call
	 * builds a new, empty instance.
	 */
	public static void setDoQuestionInfo (DoQuestionInfo info) {
		doQuestionInfo = info;
	}

	public String getBoardID() {
		return boardID;
	}

	public String getCourseEduID() {
		return courseEduID;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getEduSubjectName() {
		return eduSubjectName;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setEduSubjectName(String eduSubjectName) {
		this.eduSubjectName = eduSubjectName;
	}

}
