/*
 * Serializable page of courseware results: a list of `ScanCware` entries with separate video and
 * courseware counts and a skip URL. The counts are stored as given and are never derived from, or
 * checked against, the list's size.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;
import java.util.List;

public class ScanCwareList implements Serializable {
	private static final long serialVersionUID = 1621485251241L;
	private int videoCount;
	private String skipUrl;
	private int cwareCount;
	/**
	 * Null until `setCwareList` runs. The getter returns the stored list itself, so changes a
	 * caller makes to it show up here.
	 */
	private List<ScanCware> cwareList;

	public int getCwareCount() {
		return cwareCount;
	}

	public List<ScanCware> getCwareList() {
		return cwareList;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public void setCwareCount(int cwareCount) {
		this.cwareCount = cwareCount;
	}

	public void setCwareList(List<ScanCware> cwareList) {
		this.cwareList = cwareList;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}

	
	
}
