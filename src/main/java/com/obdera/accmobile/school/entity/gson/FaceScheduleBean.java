/*
 * Pairs a code and msg with two lists of FaceScheduleListBean, one for students and one for
 * teachers. This class implements Serializable, and so does FaceScheduleListBean. A filled object
 * can therefore be serialized whole, provided the list objects themselves are serializable.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class FaceScheduleBean implements Serializable{

	private String code;
	private String msg;
	private List<FaceScheduleListBean> studentScheduleList;
	private List<FaceScheduleListBean> teacherScheduleList;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<FaceScheduleListBean> getStudentScheduleList() {
		return studentScheduleList;
	}

	public List<FaceScheduleListBean> getTeacherScheduleList() {
		return teacherScheduleList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStudentScheduleList(List<FaceScheduleListBean> studentScheduleList) {
		this.studentScheduleList = studentScheduleList;
	}

	public void setTeacherScheduleList(List<FaceScheduleListBean> teacherScheduleList) {
		this.teacherScheduleList = teacherScheduleList;
	}

}
