/*
 * Carries one audition course's board, course, subject, major and title identifiers as strings,
 * with plain getters and setters that store values unchecked.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the runtime derives one from the class
 * shape and any member change makes earlier serialized instances unreadable.
 */
public class AuditionCourse implements Serializable {
	private String boardID;
	private String courseID;
	private String eduSubjectID;
	private String eduSubjectName;
	private String majorID;
	private String mobileTitle;
	/**
	 * The flag is kept as a string, so callers compare it by text rather than as a boolean.
	 */
	private String oldAuditionFlag;
	private String subjectID;
	private String subjectSeqence;

	public String getBoardID() {
		return boardID;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getEduSubjectName() {
		return eduSubjectName;
	}

	public String getMajorID() {
		return majorID;
	}

	public String getMobileTitle() {
		return mobileTitle;
	}

	public String getOldAuditionFlag() {
		return oldAuditionFlag;
	}

	public String getSubjectID() {
		return subjectID;
	}

	public String getSubjectSeqence() {
		return subjectSeqence;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setEduSubjectName(String eduSubjectName) {
		this.eduSubjectName = eduSubjectName;
	}

	public void setMajorID(String majorID) {
		this.majorID = majorID;
	}

	public void setMobileTitle(String mobileTitle) {
		this.mobileTitle = mobileTitle;
	}

	public void setOldAuditionFlag(String oldAuditionFlag) {
		this.oldAuditionFlag = oldAuditionFlag;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public void setSubjectSeqence(String subjectSeqence) {
		this.subjectSeqence = subjectSeqence;
	}

}
