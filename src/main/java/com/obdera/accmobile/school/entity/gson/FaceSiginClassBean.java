/*
 * Wraps a code, a msg and a list of SignClassIDListBean, one entry per class. This class and the
 * nested bean both implement Serializable and hold only Strings and the list. An instance can
 * therefore be serialized whole, provided the list implementation is serializable too.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class FaceSiginClassBean implements Serializable{

	private String code;
	private String msg;
	/**
	 * The getter returns this list itself, not a copy, so edits made through it change this
	 * object.
	 */
	private List<SignClassIDListBean> signClassIDList;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<SignClassIDListBean> getSignClassIDList() {
		return signClassIDList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSignClassIDList(List<SignClassIDListBean> signClassIDList) {
		this.signClassIDList = signClassIDList;
	}

	/**
	 * One class entry: times, date, names, room, teacher, type and three counts, all kept as
	 * Strings and null until set.
	 */
	public static class SignClassIDListBean implements Serializable{

		/**
		 * The upper-case ID field is reached through getID and setID.
		 */
		private String ID;
		/**
		 * allCount, signedInCount and notSignedInCount are stored independently, and no code here
		 * ties allCount to the other two. Each must be parsed before any sum: "3" and "4" joined
		 * as text give "34", not 7.
		 */
		private String allCount;
		private String beginTime;
		private String classDate;
		private String className;
		private String courseID;
		private String courseName;
		private String endTime;
		private String notSignedInCount;
		private String scheduleRoom;
		private String signedInCount;
		private String teacherName;
		private String typeName;

		public String getAllCount() {
			return allCount;
		}

		public String getBeginTime() {
			return beginTime;
		}

		public String getClassDate() {
			return classDate;
		}

		public String getClassName() {
			return className;
		}

		public String getCourseID() {
			return courseID;
		}

		public String getCourseName() {
			return courseName;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getID() {
			return ID;
		}

		public String getNotSignedInCount() {
			return notSignedInCount;
		}

		public String getScheduleRoom() {
			return scheduleRoom;
		}

		public String getSignedInCount() {
			return signedInCount;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setAllCount(String allCount) {
			this.allCount = allCount;
		}

		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}

		public void setClassDate(String classDate) {
			this.classDate = classDate;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public void setCourseID(String courseID) {
			this.courseID = courseID;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public void setNotSignedInCount(String notSignedInCount) {
			this.notSignedInCount = notSignedInCount;
		}

		public void setScheduleRoom(String scheduleRoom) {
			this.scheduleRoom = scheduleRoom;
		}

		public void setSignedInCount(String signedInCount) {
			this.signedInCount = signedInCount;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}
}
