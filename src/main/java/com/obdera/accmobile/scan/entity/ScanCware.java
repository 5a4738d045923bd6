/*
 * Serializable holder for one courseware video entry returned by a scan, with plain getters and
 * setters and no validation or derived values.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;

public class ScanCware implements Serializable{
	/**
	 * Changing this value makes earlier serialized `ScanCware` objects fail to deserialize with
	 * `InvalidClassException`.
	 */
	private static final long serialVersionUID = 158221475L;
	private String cwareHomeName;
	private String timeStart;      
	private String cwareImg;    
	/**
	 * The int fields hold 0 until set, so a 0 ID or length cannot be told apart from a field that
	 * was never filled.
	 */
	private int videoID;       
	private String videoName;    
	private int videoLen;       
	private int pointID;       
	private  int innerCwareID;   
	private int isMobileClass;
	private int rowNum;
	private String videoUrl;
	/**
	 * The getter is `isBuy()` and the setter `setBuy`, so under JavaBeans naming this field
	 * appears as a property named `buy`, not `isBuy`.
	 */
	private boolean isBuy;
	private String teacherList;
	/**
	 * The accessors are `getcYearName` and `setcYearName`, with a lowercase c, so bean-style
	 * mapping sees the property as `cYearName`.
	 */
	private String cYearName;
	
	
	public String getCwareHomeName() {
		return cwareHomeName;
	}

	public String getCwareImg() {
		return cwareImg;
	}

	public int getInnerCwareID() {
		return innerCwareID;
	}

	public int getIsMobileClass() {
		return isMobileClass;
	}

	public int getPointID() {
		return pointID;
	}

	public int getRowNum() {
		return rowNum;
	}

	public String getTeacherList() {
		return teacherList;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public int getVideoID() {
		return videoID;
	}

	public int getVideoLen() {
		return videoLen;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getcYearName() {
		return cYearName;
	}

	public boolean isBuy() {
		return isBuy;
	}

	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}

	public void setCwareHomeName(String cwareHomeName) {
		this.cwareHomeName = cwareHomeName;
	}

	public void setCwareImg(String cwareImg) {
		this.cwareImg = cwareImg;
	}

	public void setInnerCwareID(int innerCwareID) {
		this.innerCwareID = innerCwareID;
	}

	public void setIsMobileClass(int isMobileClass) {
		this.isMobileClass = isMobileClass;
	}

	public void setPointID(int pointID) {
		this.pointID = pointID;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setTeacherList(String teacherList) {
		this.teacherList = teacherList;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setVideoID(int videoID) {
		this.videoID = videoID;
	}

	public void setVideoLen(int videoLen) {
		this.videoLen = videoLen;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setcYearName(String cYearName) {
		this.cYearName = cYearName;
	}
	

	@Override
	public String toString() {
		// Prints all fourteen instance fields, though not in declaration order. Null strings
		// appear as the text `null` and unset ints as 0.
		return "ScanCware [cwareImg=" + cwareImg + ", teacherList="
				+ teacherList + ", videoName=" + videoName + ", cYearName="
				+ cYearName + ", rowNum=" + rowNum + ", videoID=" + videoID
				+ ", innerCwareID=" + innerCwareID + ", videoLen=" + videoLen
				+ ", isMobileClass=" + isMobileClass + ", pointID=" + pointID
				+ ", videoUrl=" + videoUrl + ", cwareHomeName=" + cwareHomeName
				+ ", isBuy=" + isBuy + ", timeStart=" + timeStart
				
				+ "]";
	}
	

	

}
