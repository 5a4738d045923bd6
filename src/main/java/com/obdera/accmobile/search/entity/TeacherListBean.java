/*
 * Describes one teacher result as eleven String fields with pass-through getters and setters and
 * no validation or defaults. It is the element type of SearchInfoBean's teacherList.
 */
package com.obdera.accmobile.search.entity;

public class TeacherListBean {

	/**
	 * abstracts and brief are separate text fields, and setting one never fills the other.
	 */
	private String abstracts;
	private String brief;
	private String courseID;
	private String image;
	/**
	 * pageview is text, so compare or add it only after parsing.
	 */
	private String pageview;
	private String subtitle;
	private String teacherID;
	private String teacherName;
	private String title;
	/**
	 * url and image are stored without any format check, and an empty or null value is returned
	 * unchanged.
	 */
	private String url;
	private String videoID;
	public String getAbstracts() {
		return abstracts;
	}
	public String getBrief() {
		return this.brief;
	}
	public String getCourseID() {
		return this.courseID;
	}
	public String getImage() {
		return image;
	}
	public String getPageview() {
		return pageview;
	}
	public String getSubtitle() {
		return this.subtitle;
	}
	public String getTeacherID() {
		return teacherID;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public String getTitle() {
		return this.title;
	}
	public String getUrl() {
		return this.url;
	}
	public String getVideoID() {
		return this.videoID;
	}
	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPageview(String pageview) {
		this.pageview = pageview;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setTeacherID(String teacherID) {
		this.teacherID = teacherID;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVideoID(String videoID) {
		// Only this setter changes videoID, and it is not tied to courseID or teacherID.
		this.videoID = videoID;
	}
}
