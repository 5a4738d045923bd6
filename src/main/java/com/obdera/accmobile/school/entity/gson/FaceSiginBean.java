/*
 * Holds a class's sign-in snapshot: class, course, teacher, area and time strings, three counts as
 * text, a list of StudentListBean rows and a list of leave entries of unspecified type. Fields
 * start null and are only stored and returned, with no checks. Unlike the Serializable beans
 * beside it, neither this class nor its nested class implements Serializable.
 */
package com.obdera.accmobile.school.entity.gson;

import java.util.List;

public class FaceSiginBean {

	/**
	 * allCount, signedInCount and notSignedInCount are separate strings. Nothing here keeps
	 * allCount equal to the sum of the other two.
	 */
	private String allCount;
	private String beginTime;
	private String classID;
	private String className;
	private String code;
	private String courseName;
	private String endTime;
	private String msg;
	private String notSignedInCount;
	private String parentArea;
	private String signedInCount;
	private String sonArea;
	private String teacherName;
	private String typeID;
	private String typeName;
	private String weekName;

	/**
	 * List<?> fixes no element type, so elements read back only as Object and the setter accepts a
	 * list of any type. The caller must know what is inside and cast it.
	 */
	private List<?> leaveStudentList;
	/**
	 * getStudentList returns this list by reference, so changes made through the getter affect
	 * this object.
	 */
	private List<StudentListBean> studentList;

	public String getAllCount() {
		return allCount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getClassID() {
		return classID;
	}

	public String getClassName() {
		return className;
	}

	public String getCode() {
		return code;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getEndTime() {
		return endTime;
	}

	public List<?> getLeaveStudentList() {
		return leaveStudentList;
	}

	public String getMsg() {
		return msg;
	}

	public String getNotSignedInCount() {
		return notSignedInCount;
	}

	public String getParentArea() {
		return parentArea;
	}

	public String getSignedInCount() {
		return signedInCount;
	}

	public String getSonArea() {
		return sonArea;
	}

	public List<StudentListBean> getStudentList() {
		return studentList;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTypeID() {
		return typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getWeekName() {
		return weekName;

	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLeaveStudentList(List<?> leaveStudentList) {
		this.leaveStudentList = leaveStudentList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNotSignedInCount(String notSignedInCount) {
		this.notSignedInCount = notSignedInCount;
	}

	public void setParentArea(String parentArea) {
		this.parentArea = parentArea;
	}

	public void setSignedInCount(String signedInCount) {
		this.signedInCount = signedInCount;
	}

	public void setSonArea(String sonArea) {
		this.sonArea = sonArea;
	}

	public void setStudentList(List<StudentListBean> studentList) {
		this.studentList = studentList;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}

	/**
	 * One student's sign-in row. Unlike the outer class, it mixes types: siteID and sortIndex are
	 * ints, signCreateTime is an Object, and the rest are Strings.
	 */
	public static class StudentListBean {

		private String classID;
		private String courseID;
		private String name;
		private String parentArea;
		/**
		 * Declared as Object, so the field accepts any value. Callers must check its runtime type
		 * before using it as a time.
		 */
		private Object signCreateTime;
		private String signInStatus;
		/**
		 * An int field defaults to 0 rather than null, so an unset siteID cannot be told apart
		 * from a real 0.
		 */
		private int siteID;
		private String sonArea;
		/**
		 * sortIndex is an int, so ordering by it is numeric: 9 comes before 10. This differs from
		 * the String sort field in SignResult's student rows.
		 */
		private int sortIndex;
		private String studentID;
		/**
		 * studentIMID is a separate id from studentID and userID; the class does not link or check
		 * them against each other.
		 */
		private String studentIMID;
		private String userID;
		private String userImg;
		private String userName;

		public String getClassID() {
			return classID;
		}

		public String getCourseID() {
			return courseID;
		}

		public String getName() {
			return name;
		}

		public String getParentArea() {
			return parentArea;
		}

		public Object getSignCreateTime() {
			return signCreateTime;
		}

		public String getSignInStatus() {
			return signInStatus;
		}

		public int getSiteID() {
			return siteID;
		}

		public String getSonArea() {
			return sonArea;
		}

		public int getSortIndex() {
			return sortIndex;
		}

		public String getStudentID() {
			return studentID;
		}

		public String getStudentIMID() {
			return studentIMID;
		}

		public String getUserID() {
			return userID;
		}

		public String getUserImg() {
			return userImg;
		}

		public String getUserName() {
			return userName;
		}

		public void setClassID(String classID) {
			this.classID = classID;
		}

		public void setCourseID(String courseID) {
			this.courseID = courseID;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParentArea(String parentArea) {
			this.parentArea = parentArea;
		}

		public void setSignCreateTime(Object signCreateTime) {
			this.signCreateTime = signCreateTime;
		}

		public void setSignInStatus(String signInStatus) {
			this.signInStatus = signInStatus;
		}

		public void setSiteID(int siteID) {
			this.siteID = siteID;
		}

		public void setSonArea(String sonArea) {
			this.sonArea = sonArea;
		}

		public void setSortIndex(int sortIndex) {
			this.sortIndex = sortIndex;
		}

		public void setStudentID(String studentID) {
			this.studentID = studentID;
		}

		public void setStudentIMID(String studentIMID) {
			this.studentIMID = studentIMID;
		}

		public void setUserID(String userID) {
			this.userID = userID;
		}

		public void setUserImg(String userImg) {
			this.userImg = userImg;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
