/*
 * Serializable record of one paper attempt: IDs, names, scores, time spent and a UI expand flag.
 * equals and hashCode identify a record by paperScoreID when it is set and fall back to _id.
 * Because both keys are mutable, changing either while the object sits in a HashSet or HashMap key
 * makes it unfindable. getCenterID cleans centerID through isNumeric.
 */
package com.obdera.accmobile.exam.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 试卷（创建时间、分数等）
 * 
 * 
 */
public class ScoreInfo implements Serializable {
	private String centerID;
	private String centerName;
	private String createTime;
	private String paperID;
	// 试卷名
	private String paperName;
	// 试卷分数
	private String paperScore;
	private String paperScoreID;
	private String paperViewID;
	private String siteCourseID;
	// 做这张试卷用的时间
	private String spendtime;
	// 试卷总分
	private String totalScore;
	private String userID;
	private String _id;
	private boolean isExpandable;

	/**
	 * Scans from the last character back to the first. An empty string has nothing to reject and
	 * returns true, and null throws. Character.isDigit also accepts non-ASCII digits. For example,
	 * "12" gives true, while "-1" and "1.5" give false.
	 */
	public static boolean isNumeric(String str) {
		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object == null) {
			return false;
		}

		// Comparing exact classes rather than using instanceof keeps subclasses from ever being
		// equal to a ScoreInfo.
		if (ScoreInfo.class != object.getClass()) {
			return false;
		}

		ScoreInfo scoreInfo = (ScoreInfo) object;
		// compare by paperScoreID when present, otherwise by _id
		if (paperScoreID != null) {
			return paperScoreID.equals(scoreInfo.paperScoreID);
		}
		// When this has no paperScoreID, equality needs an _id on this side and no paperScoreID on
		// the other. For example, (null, "7") equals (null, "7"), but not ("9", "7"). Two records
		// that both lack both keys are equal only if they are the same object.
		if (_id == null || scoreInfo.paperScoreID != null) {
			return false;
		}
		return _id.equals(scoreInfo._id);
	}

	public String getCenterID() {
		// The empty check runs first because isNumeric returns true for "". Null, empty or
		// non-numeric values such as "A1" all give "0".
		if (!TextUtils.isEmpty(centerID) && isNumeric(centerID)) {
			return centerID;
		}
		return "0";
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
		// Uses the same key choice as equals, so equal objects hash the same. When both keys are
		// null the hash is 0.
		if (paperScoreID != null) {
			return paperScoreID.hashCode();
		}
		return (_id != null ? _id.hashCode() : 0);
	}

	public boolean isExpandable() {
		// A UI state flag that takes no part in equals or hashCode.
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

	public void setPaperName(String paperName) {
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
