/*
 * Describes one exam report entry as strings read and written through plain accessors, plus a UI
 * flag for whether the entry is expanded. equals and hashCode take their identity from
 * paperScoreID when this record has one, otherwise from _id, so two records for the same report
 * match even when other fields differ. getCenterID normalizes the center id to a digit-only
 * string, falling back to "0".
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 试卷报告相关信息 包括试卷所属于的用户ID、试卷ID、试卷作答ID、试卷报告ID、试卷名称、试卷分数等信息
 * 
 * 
 */
public class ScoreInfo implements Serializable {
	/**
	 * UI state only; it plays no part in equals or hashCode.
	 */
	private boolean isExpandable;// 试卷是否处于展开状态
	/**
	 * totalScore 试卷分数 spendtime 试卷用时
	 */
	private String _id, centerID, centerName, createTime, paperID, paperName,paperScore, paperScoreID, paperViewID, siteCourseID, totalScore, spendtime, userID;

	/**
	 * Scans from the last character to the first and returns false on the first non-digit. An
	 * empty string returns true, and a null one throws NullPointerException. Character.isDigit
	 * accepts any Unicode digit, while signs and decimal points fail, so "-1" and "1.5" both
	 * return false.
	 */
	public static boolean isNumeric(String text) {
		for (int i = text.length(); --i >= 0;) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o == null || !(ScoreInfo.class == o.getClass()))
			return false;
		ScoreInfo info = (ScoreInfo) o;
		// This object's paperScoreID alone chooses the field compared: if it is set, both sides
		// use paperScoreID, otherwise both use _id.
		String otherId = paperScoreID != null ? info.paperScoreID : info._id;
		String ownId = paperScoreID != null ? paperScoreID : _id;
		// Two records that both lack the chosen id are never equal, even to a copy; a record
		// without paperScoreID never equals one that has it.
		if (ownId == null || otherId == null || paperScoreID == null && info.paperScoreID != null)
			return false;
		return ownId.equals(otherId);
	}

	public String getCenterID() {
		// Null, empty or non-digit values all become "0"; for example "12a" gives "0", while
		// "0042" is returned unchanged.
		if (TextUtils.isEmpty(centerID) || !isNumeric(centerID)) {
			return "0";
		}
		return centerID;
	}

	public String getCenterName() {
		return centerName;
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public String getPaperID() {
		return paperID;
	}

	public String getPaperName() {
		return paperName;
	}

	public String getPaperScore() {
		return paperScore;
	}

	public String getPaperScoreID() {
		return paperScoreID;
	}

	public String getPaperViewID() {
		return paperViewID;
	}

	public String getSiteCourseID() {
		return siteCourseID;
	}

	public String getSpendtime() {
		return spendtime;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public String getUserID() {
		return userID;
	}

	public String get_id() {
		return _id;
	}

	@Override
	public int hashCode() {
		// Uses the same key as equals, paperScoreID first and then _id, so equal records hash
		// alike; a record with neither id hashes to 0.
		return paperScoreID != null ? paperScoreID.hashCode() : (_id != null ? _id.hashCode() : 0);
	}

	public boolean isExpandable() {
		return isExpandable;
	}

	public void setCenterID(String centerID) {
		this.centerID = centerID;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExpandable(boolean isExpandable) {
		this.isExpandable = isExpandable;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public void setPaperName(String paperName){
		this.paperName = paperName;
	}
	
	public void setPaperScore(String paperScore) {
		this.paperScore = paperScore;
	}

	public void setPaperScoreID(String paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	public void setPaperViewID(String paperViewID) {
		this.paperViewID = paperViewID;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setSpendtime(String spendtime) {
		this.spendtime = spendtime;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
