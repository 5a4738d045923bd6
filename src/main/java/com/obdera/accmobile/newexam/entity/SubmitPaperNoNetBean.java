/*
 * Bundles eight String properties and a List of Strings, paperShows, as one envelope. It has the
 * same fields as SubmitFavNoNetBean plus eduSubjectID, but keeps paperShows as already-formed
 * strings rather than a nested bean.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class SubmitPaperNoNetBean {
	private String eduSubjectID; // 科目id
	private String ltime;
	/**
	 * Each entry is an opaque String; the list is stored by reference, so later changes by the
	 * caller show up here.
	 */
	private List<String> paperShows; // 所有题以题为单位
	private String pkey; // 应用的私人密钥
	private String platformSource; // 移动平台
	/**
	 * syncType is a String, not a boolean, so the values it accepts are set by the code that fills
	 * and reads it.
	 */
	private String syncType; // 现在是否同步考试状态
	private String time;
	private String userID; // 学生编号
	private String version; // 请求数据版本号

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getLtime() {
		return ltime;
	}

	public List<String> getPaperShows() {
		return paperShows;
	}

	public String getPkey() {
		return pkey;
	}

	public String getPlatformSource() {
		return platformSource;
	}

	public String getSyncType() {
		return syncType;
	}

	public String getTime() {
		return time;
	}

	public String getUserID() {
		return userID;
	}

	public String getVersion() {
		return version;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setLtime(String ltime) {
		this.ltime = ltime;
	}

	public void setPaperShows(List<String> paperShows) {
		this.paperShows = paperShows;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public void setPlatformSource(String platformSource) {
		this.platformSource = platformSource;
	}

	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
