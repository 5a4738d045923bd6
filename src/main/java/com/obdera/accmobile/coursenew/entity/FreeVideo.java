/*
 * Mutable record for one free video that extends HPPublicBean and adds its own ids, text, counts
 * and two time fields: creattime as a FreeVideoCreateTime object and createTime as a String. The
 * two time fields are stored separately and never derived from each other. Counts such as
 * pageview, praise and rowNum are Strings, so ordering or arithmetic needs a parse first.
 */
package com.obdera.accmobile.coursenew.entity;

import com.obdera.accmobile.course.entity.FreeVideoCreateTime;
import com.obdera.accmobile.home.entity.HPPublicBean;

/**
 * 免费视频的实体类
 *
 */
public class FreeVideo extends HPPublicBean {
	private String id;
	private String courseID;
	private String year;
	private String brief;
	private String title;
	private String pageview;

	private String url;
	private String image;

	private String praise;
	private String rowNum;
	private String summary;//总结

	private String subtitle;
	private FreeVideoCreateTime creattime;

	private String createTime;

	public String getBrief() {
		return brief;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public FreeVideoCreateTime getCreattime() {
		return creattime;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getPageview() {
		return pageview;
	}

	public String getPraise() {
		return praise;
	}

	public String getRowNum() {
		return rowNum;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getYear() {
		return year;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreattime(FreeVideoCreateTime creattime) {
		this.creattime = creattime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPageview(String pageview) {
		this.pageview = pageview;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Sets only title and pageview and leaves every other field of this class null. The superclass
	 * is built through its no-argument constructor, since no explicit super call is made.
	 */
	public FreeVideo(String title, String pageview) {
		this.title = title;
		this.pageview = pageview;
	}

	/**
	 * Declared explicitly because adding the two-argument constructor removes the default
	 * constructor Java would otherwise supply, and any call to new FreeVideo() depends on it.
	 */
	public FreeVideo() {
	}
}
