/*
 * Serializable teacher profile with every field, row included, kept as a string and set one at a
 * time.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

public class StarTeacherBean implements Serializable {
	private String row;
	private String teachFeature;
	private String teacherBrief;
	/**
	 * TeacherID and TeacherName begin with a capital, unlike the other fields; their getters and
	 * setters still use the usual getTeacherID and getTeacherName form.
	 */
	private String TeacherID;
	private String teacherImage;
	private String TeacherName;
	private String teacherMobileUrl;

	public String getRow() {
		return row;
	}

	public String getTeachFeature() {
		return teachFeature;
	}

	public String getTeacherBrief() {
		return teacherBrief;
	}

	public String getTeacherID() {
		return TeacherID;
	}

	public String getTeacherImage() {
		return teacherImage;
	}

	public String getTeacherMobileUrl() {
		return teacherMobileUrl;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public void setTeachFeature(String teachFeature) {
		this.teachFeature = teachFeature;
	}

	public void setTeacherBrief(String teacherBrief) {
		this.teacherBrief = teacherBrief;
	}

	/**
	 * No this is needed here, because the lowercase parameter teacherID differs in case from the
	 * field TeacherID that it assigns.
	 */
	public void setTeacherID(String teacherID) {
		TeacherID = teacherID;
	}

	public void setTeacherImage(String teacherImage) {
		this.teacherImage = teacherImage;
	}

	public void setTeacherMobileUrl(String teacherMobileUrl) {
		this.teacherMobileUrl = teacherMobileUrl;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

}
