/*
 * Holds one information item: ids tying it to a course, courseware and subjects, an image name,
 * state and URLs, a link URL, a major name, type markers and an int sort key. Getters and setters
 * store values as given with no checks. The class defines no equals or hashCode, so two items
 * compare equal only when they are the same object.
 */
package com.obdera.accmobile.course.entity;

/**
 * Not Serializable, unlike several other entities here, so it cannot be passed where a
 * Serializable is required.
 */
public class Information {

	private String columnType;
	private String courseEduID;
	private String courseID;
	private String cwareID;
	private String eduSubjectID;
	private String id;
	private String imgName;
	/**
	 * Image state is a string, so callers compare it by text.
	 */
	private String imgState;
	private String imgUrl;
	private String linkUrl;
	private String majorName;
	/**
	 * The only numeric field; an unset sort is 0, so items never given one tie at the lowest key
	 * when ordered by it.
	 */
	private int sort;
	private String subjectID;

	private String thumbnail;
	private String typeFlag;

	public String getColumnType() {
		return columnType;
	}

	public String getCourseEduID() {
		return courseEduID;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getCwareID() {
		return cwareID;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getId() {
		return id;
	}

	public String getImgName() {
		return imgName;
	}

	public String getImgState() {
		return imgState;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getMajorName() {
		return majorName;
	}

	public int getSort() {
		return sort;
	}

	public String getSubjectID() {
		return subjectID;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCwareID(String cwareID) {
		this.cwareID = cwareID;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setImgState(String imgState) {
		this.imgState = imgState;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

}
