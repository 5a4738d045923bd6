/*
 * Models a response that pairs a status code and message with a list of paper records. Each record
 * is a PaperInforEntity holding names, ids, a score and an update time. The outer object
 * implements Serializable, so it can be passed whole through Serializable channels such as Intent
 * extras. Every value stays a string, so any numeric or date meaning is left to the code that
 * reads it.
 */
package com.obdera.accmobile.home.entity.gson;

import java.io.Serializable;
import java.util.List;

public class PaperInfo implements Serializable{
	private String code;
	private String msg;
	/**
	 * Stays null until set, so readers must check for null as well as for an empty list.
	 */
	private List<PaperInforEntity> paperInfor;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<PaperInforEntity> getPaperInfor() {
		return paperInfor;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPaperInfor(List<PaperInforEntity> paperInfor) {
		this.paperInfor = paperInfor;
	}

	/**
	 * One paper record. The fields sunjectName and teacherID keep their names as written, and any
	 * key mapping relies on these exact spellings.
	 */
	public static class PaperInforEntity {
		private String name;
		private String paperName;
		private String sunjectName;
		private String teacherID;
		private String updateTime;
		private String userID;
		private String userName;
		/**
		 * Kept as a string rather than a number, so comparing or summing scores needs parsing by
		 * the caller.
		 */
		private String userScore;

		public String getName() {
			return name;
		}

		public String getPaperName() {
			return paperName;
		}

		public String getSunjectName() {
			return sunjectName;
		}

		public String getTeacherID() {
			return teacherID;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public String getUserID() {
			return userID;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserScore() {
			return userScore;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPaperName(String paperName) {
			this.paperName = paperName;
		}

		public void setSunjectName(String sunjectName) {
			this.sunjectName = sunjectName;
		}

		public void setTeacherID(String teacherID) {
			this.teacherID = teacherID;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public void setUserID(String userID) {
			this.userID = userID;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserScore(String userScore) {
			this.userScore = userScore;
		}

	}
}
