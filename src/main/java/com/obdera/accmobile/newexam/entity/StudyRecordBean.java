/*
 * Holds a page of study records: counters, ids and a list of PapersBean entries, each describing
 * one paper with its answer counts, score and time. PapersBean bases identity on serialID alone,
 * so collections that rely on equals and hashCode treat two papers with the same serialID as one,
 * whatever their other fields. Both classes can be serialized, and setters store values as given.
 */
package com.obdera.accmobile.newexam.entity;

import com.obdera.framework.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StudyRecordBean implements Serializable {

	private String bizCode;
	private int code;
	private int courseID;
	private String eduSubjectID;
	/**
	 * startIndex and endIndex are plain ints defaulting to 0; nothing here keeps startIndex at or
	 * below endIndex.
	 */
	private int endIndex;
	private String msg;

	private List<PapersBean> papers;
	private int startIndex;
	private String userID;

	public String getBizCode() {
		return bizCode;
	}

	public int getCode() {
		return code;
	}

	public int getCourseID() {
		return courseID;
	}

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public String getMsg() {
		return msg;
	}

	public List<PapersBean> getPapers() {
		return papers;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public String getUserID() {
		return userID;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCourseID(int courseID) {
		this.courseID = courseID;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPapers(List<PapersBean> papers) {
		this.papers = papers;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Prints nine fields in an order different from the declarations. papers goes through the
	 * List's own toString, which calls each PapersBean's toString inherited from Object; that one
	 * uses the overridden hashCode, so two papers with the same serialID print identical text. A
	 * null list prints as papers=null.
	 */
	@Override
	public String toString() {
		return "StudyRecordBean{" + "msg='" + msg + '\'' + ", startIndex=" + startIndex + ", code=" + code
				+ ", bizCode='" + bizCode + '\'' + ", endIndex=" + endIndex + ", eduSubjectID='" + eduSubjectID + '\''
				+ ", userID='" + userID + '\'' + ", courseID=" + courseID + ", papers=" + papers + '}';
	}

	public static class PapersBean implements Serializable {
		private int bizID;
		private int correctNum;
		private int errorNum;
		private int notToDoNum;
		private String paperName;
		private String serialID;
		private String spendTime;
		private boolean stateFlag;
		private String time;
		private int toDoNum;
		private int totalNum;
		private String totalScore;

		// Papers are identified by their serialID
		@Override
		public boolean equals(Object obj) {
			// instanceof also accepts subclasses, and every other field is ignored, so two papers
			// with serialID "A1" but different scores are equal, and a HashSet keeps only the
			// first one added.
			if (obj != null && obj instanceof PapersBean) {
				// A null serialID on either side is treated as "", matching hashCode.
				return StringUtils.nullToEmpty(serialID).equals(StringUtils.nullToEmpty(((PapersBean) obj).serialID));
			}
			return false;
		}

		public int getBizID() {
			return bizID;
		}

		public int getCorrectNum() {
			return correctNum;
		}

		public int getErrorNum() {
			return errorNum;
		}

		public int getNotToDoNum() {
			return notToDoNum;
		}

		public String getPaperName() {
			return paperName;
		}

		public String getSerialID() {
			return serialID;
		}

		public String getSpendTime() {
			return spendTime;
		}

		public String getTime() {
			return time;
		}

		public int getToDoNum() {
			return toDoNum;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public String getTotalScore() {
			return totalScore;
		}

		@Override
		public int hashCode() {
			// Uses the same nullToEmpty step as equals, so objects that compare equal always hash
			// alike. Because serialID has a setter, changing it while the bean sits in a HashSet
			// or serves as a HashMap key leaves the entry in the wrong bucket, where it is not
			// found again.
			return StringUtils.nullToEmpty(serialID).hashCode();
		}

		public boolean isStateFlag() {
			return stateFlag;
		}

		public void setBizID(int bizID) {
			this.bizID = bizID;
		}

		public void setCorrectNum(int correctNum) {
			this.correctNum = correctNum;
		}

		public void setErrorNum(int errorNum) {
			this.errorNum = errorNum;
		}

		public void setNotToDoNum(int notToDoNum) {
			this.notToDoNum = notToDoNum;
		}

		public void setPaperName(String paperName) {
			this.paperName = paperName;
		}

		public void setSerialID(String serialID) {
			this.serialID = serialID;
		}

		public void setSpendTime(String spendTime) {
			this.spendTime = spendTime;
		}

		public void setStateFlag(boolean stateFlag) {
			this.stateFlag = stateFlag;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setToDoNum(int toDoNum) {
			this.toDoNum = toDoNum;
		}

		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}

		public void setTotalScore(String totalScore) {
			this.totalScore = totalScore;
		}
	}
}
