/*
 * Data holder for the second-level subject list page of a combined course application. The
 * BaseBean payload is a CourseJointSubject, whose type and lb fields tell the two cases apart as
 * its field comment says. lb is a Subject tab with a message, an address-display flag and a list
 * of SubjectCourse groups, and each group holds Course rows with open counts, history status and a
 * row type and title. The public constants hold fixed String and int values of the same types as
 * those fields, and the classes themselves only store values.
 */
package com.obdera.accmobile.coursejoint.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.util.List;

/**
 * 联报课程申请的二级页面（科目列表）实体 <br/>
 * 
 */

public class CourseJointSubjectBean extends BaseBean<CourseJointSubjectBean.CourseJointSubject> {

	/**
	 * ADDRESS_SHOW and ADDRESS_SHOW_FEFAULT are Strings, like Subject.showPost, so comparing
	 * against them needs equals rather than ==.
	 */
	public static final String ADDRESS_SHOW = "1";
	/**
	 * 联报成功地址展示，通用地址 ‘常规’或者补报地址
	 */
	public static final String ADDRESS_SHOW_FEFAULT = "2";
	/**
	 * HISTORY_STATUS is an int like Course.historyStatus; CAN_OPEN_NUM below is 0, the same value
	 * an unset canOpenNum field holds.
	 */
	public static final int HISTORY_STATUS = 1;
	/** 可开课程科目个数 */
	public static final int CAN_OPEN_NUM = 0;
	/** 课程需开通 */
	public static final String OPEN_NEED = "0";

	/**
	 * 10 differs from the 0 that an unset Course.recycleType holds, so a row read without that
	 * field never matches this value.
	 */
	public static final int RECYCLER_TYPE_TITLE = 10;

	public static class Course {
		/** 可开课程科目个数 */
		private int canOpenNum;
		/** 课程ID */
		private String courseSubId;
		/**
		 * historyStatus, recycleType and subID default to 0, while courseSubId and state default
		 * to null, so for example OPEN_NEED.equals(state) is false when state was never set.
		 */
		private int historyStatus;
		private String recycleTitle;
		private int recycleType;
		private String state;
		/** 课程科目ID */
		private int subID;
		/** 科目名称 */
		private String subname;

		public int getCanOpenNum() {
			return canOpenNum;
		}

		public String getCourseSubId() {
			return courseSubId;
		}

		public int getHistoryStatus() {
			return historyStatus;
		}

		public String getRecycleTitle() {
			return recycleTitle;
		}

		public int getRecycleType() {
			return recycleType;
		}

		public String getState() {
			return state;
		}

		public int getSubID() {
			return subID;
		}

		public String getSubname() {
			return subname;
		}

		public void setCanOpenNum(int canOpenNum) {
			this.canOpenNum = canOpenNum;
		}

		public void setCourseSubId(String courseSubId) {
			this.courseSubId = courseSubId;
		}

		public void setHistoryStatus(int historyStatus) {
			this.historyStatus = historyStatus;
		}

		public void setRecycleTitle(String recycleTitle) {
			this.recycleTitle = recycleTitle;
		}

		public void setRecycleType(int recycleType) {
			this.recycleType = recycleType;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setSubID(int subID) {
			this.subID = subID;
		}

		public void setSubname(String subname) {
			this.subname = subname;
		}
	}

	/**
	 * Top-level payload; for the case the type comment describes, lb is null, so getLb() needs a
	 * null check before its tab fields are read.
	 */
	public static class CourseJointSubject {
		/**
		 * 补报跟常规区别，补报lb为空，常规不为空，type就失去了意义。
		 */
		private String type;
		/**
		 * 联报第一页，选项卡集合
		 */
		private Subject lb;

		public Subject getLb() {
			return lb;
		}

		public String getType() {
			return type;
		}

		public void setLb(Subject lb) {
			this.lb = lb;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	public static class Subject {
		/**
		 * 联报预报名地址是否显示
		 */
		private String showPost;
		private String message;
		/**
		 * 选项卡ID
		 */
		private int tagId;
		/**
		 * 选项卡名称
		 */
		private String tagName;
		/**
		 * 选项卡下课程子项列表
		 */
		private List<SubjectCourse> lianbaoCourseList;

		public List<SubjectCourse> getLianbaoCourseList() {
			return lianbaoCourseList;
		}

		public String getMessage() {
			return message;
		}

		public String getShowPost() {
			return showPost;
		}

		public int getTagId() {
			return tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public void setLianbaoCourseList(List<SubjectCourse> lianbaoCourseList) {
			this.lianbaoCourseList = lianbaoCourseList;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setShowPost(String showPost) {
			this.showPost = showPost;
		}

		public void setTagId(int tagId) {
			this.tagId = tagId;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

	}

	public static class SubjectCourse {
		/**
		 * Rows under this group, null until set. subjectMap and courseID are Strings while
		 * Course.subID is an int, so matching them needs a conversion.
		 */
		private List<Course> subjectList;
		/**
		 * 科目序号
		 */
		private String subjectMap;
		/**
		 * 科目ID
		 */
		private String courseID;
		/**
		 * 科目名称
		 */
		private String courseName;
		/**
		 * 科目小节名称
		 */
		private String subjectClass;

		public String getCourseID() {
			return courseID;
		}

		public String getCourseName() {
			return courseName;
		}

		public String getSubjectClass() {
			return subjectClass;
		}

		public List<Course> getSubjectList() {
			return subjectList;
		}

		public String getSubjectMap() {
			return subjectMap;
		}

		public void setCourseID(String courseID) {
			this.courseID = courseID;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public void setSubjectClass(String subjectClass) {
			this.subjectClass = subjectClass;
		}

		public void setSubjectList(List<Course> subjectList) {
			this.subjectList = subjectList;
		}

		public void setSubjectMap(String subjectMap) {
			this.subjectMap = subjectMap;
		}
	}
}
