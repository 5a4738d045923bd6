/*
 * Bundles eight String properties around one SubmitFavPaperNoNetBean, whose list of
 * SubmitFavQuesNoNetBean entries carries per-question isFav values. All values pass through
 * getters and setters unchanged, with no defaults.
 */
package com.obdera.accmobile.newexam.entity;

public class SubmitFavNoNetBean {
	private String ltime;
	/**
	 * Unlike SubmitPaperNoNetBean, where paperShows is a List of Strings, here it is a single
	 * nested bean, so the two envelopes cannot share code that fills this field.
	 */
	private SubmitFavPaperNoNetBean paperShows; // 所有题以题为单位
	/**
	 * Stored and returned exactly as given; nothing here derives or checks it.
	 */
	private String pkey; // 应用的私人密钥
	private String platformSource; // 移动平台
	private String syncType; // 现在是否同步考试状态
	private String time;
	private String userID; // 学生编号
	private String version; // 请求数据版本号

	public String getLtime() {
		return ltime;
	}

	public SubmitFavPaperNoNetBean getPaperShows() {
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

	public void setLtime(String ltime) {
		this.ltime = ltime;
	}

	public void setPaperShows(SubmitFavPaperNoNetBean paperShows) {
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
