/*
 * Holds a report as plain mutable properties: six top-level fields, one of which is a
 * ReportDataBean grouping three lists of nested records for chapter counts, point mastery and
 * recommended videos. Each getter returns its field as stored, and each setter replaces it with no
 * checks, copies or defaults, so unset fields read as null and lists stay shared with whoever
 * passed them in. No method reads another field, so setters can run in any order. The nested
 * classes are static, so each can be built without an outer instance.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class QustionReportBean {

	private String bizCode;
	private String bizID;
	private String code;
	private String msg;

	/**
	 * Stays null until setReportData runs, so code that walks into the three lists must check this
	 * reference before calling any of its getters.
	 */
	private ReportDataBean reportData;
	private String userID;

	public String getBizCode() {
		return bizCode;
	}

	public String getBizID() {
		return bizID;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ReportDataBean getReportData() {
		return reportData;
	}

	public String getUserID() {
		return userID;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public void setBizID(String bizID) {
		this.bizID = bizID;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setReportData(ReportDataBean reportData) {
		this.reportData = reportData;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Groups three lists that are set and read independently; nothing here ties an entry in one
	 * list to an entry in another, and any of them may be null or empty.
	 */
	public static class ReportDataBean {

		/**
		 * May be null if never set; the getter returns the same list object, so changes made
		 * through it are seen by every holder of this bean.
		 */
		private List<PointsErrorNumReportBean> pointsErrorNumReport;

		private List<PointsReportBean> pointsReport;

		private List<RecommendReportBean> recommendReport;

		public List<PointsErrorNumReportBean> getPointsErrorNumReport() {
			return pointsErrorNumReport;
		}

		public List<PointsReportBean> getPointsReport() {
			return pointsReport;
		}

		public List<RecommendReportBean> getRecommendReport() {
			return recommendReport;
		}

		public void setPointsErrorNumReport(List<PointsErrorNumReportBean> pointsErrorNumReport) {
			this.pointsErrorNumReport = pointsErrorNumReport;
		}

		public void setPointsReport(List<PointsReportBean> pointsReport) {
			this.pointsReport = pointsReport;
		}

		public void setRecommendReport(List<RecommendReportBean> recommendReport) {
			this.recommendReport = recommendReport;
		}

		/**
		 * Counts are kept as Strings, so arithmetic needs parsing by the caller; Integer.parseInt
		 * throws NumberFormatException on null or non-digit text, so a missing count must be
		 * handled before parsing.
		 */
		public static class PointsErrorNumReportBean {
			private String answerQuesNum;
			private String chapterID;
			private String chapterName;
			private String totalQuesNum;

			public String getAnswerQuesNum() {
				return answerQuesNum;
			}

			public String getChapterID() {
				return chapterID;
			}

			public String getChapterName() {
				return chapterName;
			}

			public String getTotalQuesNum() {
				return totalQuesNum;
			}

			public void setAnswerQuesNum(String answerQuesNum) {
				this.answerQuesNum = answerQuesNum;
			}

			public void setChapterID(String chapterID) {
				this.chapterID = chapterID;
			}

			public void setChapterName(String chapterName) {
				this.chapterName = chapterName;
			}

			public void setTotalQuesNum(String totalQuesNum) {
				this.totalQuesNum = totalQuesNum;
			}
		}

		/**
		 * Keeps beforeMastery and newMastery side by side as Strings; no comparison or difference
		 * between them is computed here.
		 */
		public static class PointsReportBean {
			private String beforeMastery;
			private String newMastery;
			private String pointID;
			private String pointLevel;
			private String pointName;

			public String getBeforeMastery() {
				return beforeMastery;
			}

			public String getNewMastery() {
				return newMastery;
			}

			public String getPointID() {
				return pointID;
			}

			public String getPointLevel() {
				return pointLevel;
			}

			public String getPointName() {
				return pointName;
			}

			public void setBeforeMastery(String beforeMastery) {
				this.beforeMastery = beforeMastery;
			}

			public void setNewMastery(String newMastery) {
				this.newMastery = newMastery;
			}

			public void setPointID(String pointID) {
				this.pointID = pointID;
			}

			public void setPointLevel(String pointLevel) {
				this.pointLevel = pointLevel;
			}

			public void setPointName(String pointName) {
				this.pointName = pointName;
			}
		}

		/**
		 * Five fields begin with a capital letter (VideoID, TeacherList, CYearName, VideoName,
		 * VideoLen) while their accessors still follow getX/setX, so for example getVideoID
		 * returns field VideoID.
		 */
		public static class RecommendReportBean {
			private String VideoID;
			private String TeacherList;
			private String CYearName;
			private String cwareImg;
			private String timeStart;
			private String VideoName;
			private String innerCwareID;
			private String cwareHomeName;
			private String cwID;
			private String VideoLen;
			private String pointID;

			public String getVideoID() {
				return VideoID;
			}

			public String getTeacherList() {
				return TeacherList;
			}

			public String getCYearName() {
				return CYearName;
			}

			public String getCwareImg() {
				return cwareImg;
			}

			public String getTimeStart() {
				return timeStart;
			}

			public String getVideoName() {
				return VideoName;
			}

			public String getInnerCwareID() {
				return innerCwareID;
			}

			public String getCwareHomeName() {
				return cwareHomeName;
			}

			public String getCwID() {
				return cwID;
			}

			public String getVideoLen() {
				return VideoLen;
			}

			public String getPointID() {
				return pointID;
			}

			public void setVideoID(String VideoID) {
				this.VideoID = VideoID;
			}

			public void setTeacherList(String TeacherList) {
				this.TeacherList = TeacherList;
			}

			public void setCYearName(String CYearName) {
				this.CYearName = CYearName;
			}

			public void setCwareImg(String cwareImg) {
				this.cwareImg = cwareImg;
			}

			public void setTimeStart(String timeStart) {
				this.timeStart = timeStart;
			}

			public void setVideoName(String VideoName) {
				this.VideoName = VideoName;
			}

			public void setInnerCwareID(String innerCwareID) {
				this.innerCwareID = innerCwareID;
			}

			public void setCwareHomeName(String cwareHomeName) {
				this.cwareHomeName = cwareHomeName;
			}

			public void setCwID(String cwID) {
				this.cwID = cwID;
			}

			public void setVideoLen(String VideoLen) {
				this.VideoLen = VideoLen;
			}

			public void setPointID(String pointID) {
				this.pointID = pointID;
			}

			/**
			 * Prints all eleven fields in declaration order, each value wrapped in single quotes;
			 * string concatenation turns a null field into the text null, so with VideoID unset
			 * and pointID "p1" the output holds VideoID='null' and pointID='p1'.
			 */
			@Override
			public String toString() {
				return "RecommendReportBean{" + "VideoID='" + VideoID + '\'' + ", TeacherList='" + TeacherList + '\''
						+ ", CYearName='" + CYearName + '\'' + ", cwareImg='" + cwareImg + '\'' + ", timeStart='"
						+ timeStart + '\'' + ", VideoName='" + VideoName + '\'' + ", innerCwareID='" + innerCwareID
						+ '\'' + ", cwareHomeName='" + cwareHomeName + '\'' + ", cwID='" + cwID + '\'' + ", VideoLen='"
						+ VideoLen + '\'' + ", pointID='" + pointID + '\'' + '}';
			}
		}
	}
}
