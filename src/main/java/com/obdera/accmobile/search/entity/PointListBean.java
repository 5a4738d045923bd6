/*
 * Holds one knowledge-point search result as fifteen String properties, each with a getter and
 * setter that store and return the value unchanged. It is the element type of SearchInfoBean's
 * pointList. Nothing is validated, converted or defaulted, so every property reads null until its
 * setter runs.
 */
package com.obdera.accmobile.search.entity;

public class PointListBean {
	/**
	 * Identifiers are kept as String rather than numbers, so leading zeros or non-numeric ids pass
	 * through untouched, and comparisons must use equals, not ==.
	 */
	private String chapterId;
	private String chapterName;
	/**
	 * JavaBeans introspection lowercases only the first letter, so getCourseEduID gives the
	 * property courseEduID and getCourseId gives courseId. Renaming either accessor changes its
	 * property name.
	 */
	private String courseEduID;
	private String courseEduName;
	private String courseId;
	private String courseName;
	/**
	 * cwId and cwareId are independent fields with no link kept between them, so setting one
	 * leaves the other as it was.
	 */
	private String cwId;
	private String cwareId;
	/**
	 * Stored verbatim, with no format check.
	 */
	private String cwareImg;
	private String eduSubjectID;
	private String eduSubjectName;
	private String pointId;
	private String pointName;
	private String videoId;
	private String videoName;
	public String getChapterId() {
		return this.chapterId;
	}
	public String getChapterName() {
		return this.chapterName;
	}
	public String getCourseEduID() {
		return this.courseEduID;
	}
	public String getCourseEduName() {
		return this.courseEduName;
	}
	public String getCourseId() {
		return this.courseId;
	}
	public String getCourseName() {
		return this.courseName;
	}
	public String getCwId() {
		return this.cwId;
	}
	public String getCwareId() {
		return this.cwareId;
	}
	public String getCwareImg() {
		return this.cwareImg;
	}
	
	public String getEduSubjectID() {
		return eduSubjectID;
	}
	
	public String getEduSubjectName() {
		return eduSubjectName;
	}
	
	public String getPointId() {
		return this.pointId;
	}
	
	public String getPointName() {
		return pointName;
	}
	
	public String getVideoId() {
		return videoId;
	}
	
	public String getVideoName() {
		return this.videoName;
	}
	/**
	 * Setters accept null and overwrite without comparing, so a later call replaces an earlier
	 * value and an explicit null clears it.
	 */
	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}
	
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	
	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}
	
	public void setCourseEduName(String courseEduName) {
		this.courseEduName = courseEduName;
	}
	
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	
	public void setCwId(String cwId) {
		this.cwId = cwId;
	}
	
	public void setCwareId(String cwareId) {
		this.cwareId = cwareId;
	}
	
	public void setCwareImg(String cwareImg) {
		this.cwareImg = cwareImg;
	}
	
	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}
	
	public void setEduSubjectName(String eduSubjectName) {
		this.eduSubjectName = eduSubjectName;
	}
	
	public void setPointId(String pointId) {
		this.pointId = pointId;
	}
	
	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
