/*
 * One schedule entry with 27 string fields: times, dates, names, rooms, ids, states and counts. It
 * stores and returns values unchanged and holds no logic, so every check, parse or format falls to
 * the caller. Each field is null until its setter is called.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;

/**
 * All fields are Strings, so every field is written when an instance is serialized. No
 * serialVersionUID is declared, so adding, removing or renaming a field changes the computed one,
 * and copies serialized earlier no longer read back.
 */
public class FaceScheduleListBean implements Serializable {

	private String areaName;
	/**
	 * beginTime/endTime and couserBeginTime/couserEndTime are separate pairs; setting one pair
	 * does not fill the other.
	 */
	private String beginTime;
	private String classDate;
	/**
	 * className and class_room are separate fields. class_room keeps its underscore, and its
	 * accessors are getClass_room and setClass_room.
	 */
	private String className;
	private String class_room;
	private String courseID;
	private String courseName;
	private String couserBeginTime;
	private String couserEndTime;
	private String endTime;
	private String haveLeaveState;
	private String haveNotSignState;
	/**
	 * The field is the upper-case ID, read and written through getID and setID.
	 */
	private String ID;
	private String introduction;
	/**
	 * isSee, isSuccess and the state fields are Strings rather than booleans. Tests on them must
	 * compare text, and a null value is neither true nor false.
	 */
	private String isSee;
	private String isSuccess;
	private String leaveState;
	/**
	 * notSignCount and rownum are text. Parse them before comparing them as numbers, because "10"
	 * sorts before "9" as a String.
	 */
	private String notSignCount;
	/**
	 * Stored as given; nothing here checks that the value is a well-formed address.
	 */
	private String questionnaireAddress;
	private String rownum;
	private String scheduleName;
	private String scheduleRoom;
	/**
	 * scheduleTypeID and typeID are kept apart; neither setter touches the other.
	 */
	private String scheduleTypeID;
	private String teacherName;
	private String tutorName;
	private String typeID;
	private String typeName;

	public String getAreaName() {
		return areaName;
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

	public String getClass_room() {
		return class_room;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCouserBeginTime() {
		return couserBeginTime;
	}

	public String getCouserEndTime() {
		return couserEndTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getHaveLeaveState() {
		return haveLeaveState;
	}

	public String getHaveNotSignState() {
		return haveNotSignState;
	}

	public String getID() {
		return ID;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getIsSee() {
		return isSee;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getLeaveState() {
		return leaveState;
	}

	public String getNotSignCount() {
		return notSignCount;
	}

	public String getQuestionnaireAddress() {
		return questionnaireAddress;
	}

	public String getRownum() {
		return rownum;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public String getScheduleRoom() {
		return scheduleRoom;
	}

	public String getScheduleTypeID() {
		return scheduleTypeID;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTutorName() {
		return tutorName;
	}

	public String getTypeID() {
		return typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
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

	public void setClass_room(String class_room) {
		this.class_room = class_room;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCouserBeginTime(String couserBeginTime) {
		this.couserBeginTime = couserBeginTime;
	}

	public void setCouserEndTime(String couserEndTime) {
		this.couserEndTime = couserEndTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHaveLeaveState(String haveLeaveState) {
		this.haveLeaveState = haveLeaveState;
	}

	public void setHaveNotSignState(String haveNotSignState) {
		this.haveNotSignState = haveNotSignState;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsSee(String isSee) {
		this.isSee = isSee;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setLeaveState(String leaveState) {
		this.leaveState = leaveState;
	}

	public void setNotSignCount(String notSignCount) {
		this.notSignCount = notSignCount;
	}

	public void setQuestionnaireAddress(String questionnaireAddress) {
		this.questionnaireAddress = questionnaireAddress;
	}

	public void setRownum(String rownum) {
		this.rownum = rownum;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public void setScheduleRoom(String scheduleRoom) {
		this.scheduleRoom = scheduleRoom;
	}

	public void setScheduleTypeID(String scheduleTypeID) {
		this.scheduleTypeID = scheduleTypeID;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTutorName(String tutorName) {
		this.tutorName = tutorName;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
