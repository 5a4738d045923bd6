/*
 * Holds the course, subject and education subject ids and name for one purchase entry, all as
 * strings that start null.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the stream id changes whenever the class shape does.
 */
public class BuyEntity implements Serializable {

	private String courseID;
	private String eduSubjectID;
	private String eduSubjectName;
	private String subjectID;

	public String getCourseID() {
		return this.courseID;
	}

	public String getEduSubjectID() {
		return this.eduSubjectID;
	}

	public String getEduSubjectName() {
		return this.eduSubjectName;
	}

	public String getSubjectID() {
		return this.subjectID;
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

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

}
