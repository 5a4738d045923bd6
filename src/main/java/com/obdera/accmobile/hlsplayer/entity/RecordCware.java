/*
 * Mutable holder for one courseware's replay data, all read and written through plain getters and
 * setters with no checks. It carries ids for the courseware, device and video, a range start and
 * end kept as strings, zbType, and the list of RecordTips entries for it.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.util.List;

/**
 * 打点回放的课件
 * 
 */
public class RecordCware {
	private String cwareID;
	private String deviceID;
	private String rangeEnd;
	private String rangeStart;
	/**
	 * getRecordTipses returns this same list object, so changes made through it show up here; it
	 * stays null until setRecordTipses is called.
	 */
	private List<RecordTips> recordTipses;
	private String videoID;
	private String zbType;

	public String getCwareID() {
		return cwareID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getRangeEnd() {
		return rangeEnd;
	}

	public String getRangeStart() {
		return rangeStart;
	}

	public List<RecordTips> getRecordTipses() {
		return this.recordTipses;
	}

	public String getVideoID() {
		return videoID;
	}

	public String getZbType() {
		return zbType;
	}

	public void setCwareID(String cwareID) {
		this.cwareID = cwareID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setRangeEnd(String rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public void setRangeStart(String rangeStart) {
		this.rangeStart = rangeStart;
	}

	public void setRecordTipses(List<RecordTips> recordTipses) {
		this.recordTipses = recordTipses;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setZbType(String zbType) {
		this.zbType = zbType;
	}

}
