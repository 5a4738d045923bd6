/*
 * Flat record with the courseware fields of RecordCware (ids for courseware, device and video, and
 * the range start and end) together with the per-marker fields of RecordTips (p1, p2, sp and the
 * start and end time), all stored as strings. It has no list, no type field and no idPri, and it
 * is only read and written through accessors.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so an instance can be written whole with Java
 * serialization. The stream format depends on this field set, so adding, removing or renaming a
 * field affects reading records stored earlier.
 */
public class StudyRecord implements Serializable {
	private String cwareID;// 课件ID
	private String deviceID;// 设备id
	private String p1;// 打点数据
	private String p2;// 打点数据
	private String rangeEnd;
	private String sp;// 打点数据
	private String timeEnd;// 播放时间
	private String rangeStart;
	private String timeStart;// 播放时间
	private String videoID; // 视频ID

	public String getCwareID() {
		return cwareID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getP1() {
		return p1;
	}

	public String getP2() {
		return p2;
	}

	public String getRangeEnd() {
		return rangeEnd;
	}

	public String getRangeStart() {
		return rangeStart;
	}

	public String getSp() {
		return sp;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public String getVideoID() {
		return videoID;
	}

	public void setCwareID(String cwareID) {
		this.cwareID = cwareID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setP1(String p1) {
		this.p1 = p1;
	}

	public void setP2(String p2) {
		this.p2 = p2;
	}

	public void setRangeEnd(String rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public void setRangeStart(String rangeStart) {
		this.rangeStart = rangeStart;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

}
