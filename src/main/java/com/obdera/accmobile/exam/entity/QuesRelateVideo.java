/*
 * Serializable data holder for one related video entry, exposed only through plain getters and
 * setters. Its IDs are split between text and numbers: cwID is a String, while CYearID,
 * innerCwareID, VideoID and pointID are ints.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

public class QuesRelateVideo implements Serializable {
	private int CYearID;
	private String CYearName;
	/**
	 * Held as a String even though the other IDs here are ints, so callers comparing it with those
	 * must convert one side first.
	 */
	private String cwID;
	private String cwareHomeName;
	private String cwareImg;
	private int innerCwareID;
	private int IsMobileClass;
	private int paystas;
	private int pointID;
	private int rownum;
	/**
	 * A single String. Any splitting into several entries is left to the caller.
	 */
	private String TeacherList;
	private String timeStart;
	private int VideoID;
	private int VideoLen;
	private String VideoName;

	public int getCYearID() {
		return CYearID;
	}

	public String getCYearName() {
		return CYearName;
	}

	public String getCwID() {
		return cwID;
	}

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
		return IsMobileClass;
	}

	public int getPaystas() {
		return paystas;
	}

	public int getPointID() {
		return pointID;
	}

	public int getRownum() {
		return rownum;
	}

	public String getTeacherList() {
		return TeacherList;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public int getVideoID() {
		return VideoID;
	}

	public int getVideoLen() {
		return VideoLen;
	}

	public String getVideoName() {
		return VideoName;
	}

	/**
	 * The parameter is cYearID and the field is CYearID, so the bare assignment reaches the field
	 * without needing this. The same holds for IsMobileClass, TeacherList, VideoID, VideoLen and
	 * VideoName. If a parameter is renamed to match its field exactly, the line only assigns the
	 * parameter to itself.
	 */
	public void setCYearID(int cYearID) {
		CYearID = cYearID;
	}

	public void setCYearName(String cYearName) {
		CYearName = cYearName;
	}

	public void setCwID(String cwID) {
		this.cwID = cwID;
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
		IsMobileClass = isMobileClass;
	}

	public void setPaystas(int paystas) {
		this.paystas = paystas;
	}

	public void setPointID(int pointID) {
		this.pointID = pointID;
	}

	public void setRownum(int rownum) {
		this.rownum = rownum;
	}

	public void setTeacherList(String teacherList) {
		TeacherList = teacherList;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setVideoID(int videoID) {
		VideoID = videoID;
	}

	public void setVideoLen(int videoLen) {
		VideoLen = videoLen;
	}

	public void setVideoName(String videoName) {
		VideoName = videoName;
	}

}
