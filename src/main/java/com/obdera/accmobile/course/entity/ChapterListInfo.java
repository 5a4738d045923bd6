/*
 * Groups a chapter's Video courseware list, its VideoPart list and an update-time string; both
 * lists stay null until set and are returned as stored, not copied.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;
import java.util.List;

public class ChapterListInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable across compatible member changes.
	 */
	private static final long serialVersionUID = 1L;
	private List<Video> courseware;
	private String updateTime;
	private List<VideoPart> videoParts;

	public List<Video> getCourseware() {
		return courseware;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public List<VideoPart> getVideoParts() {
		return videoParts;
	}

	public void setCourseware(List<Video> courseware) {
		this.courseware = courseware;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVideoParts(List<VideoPart> videoParts) {
		this.videoParts = videoParts;
	}

}
