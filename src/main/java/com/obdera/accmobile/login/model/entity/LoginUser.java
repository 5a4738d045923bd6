/*
 * Response model for a login call: a BaseBean carrying a nested User payload of string fields plus
 * a register flag, each with a getter and setter. User.loginUser in this package copies most of
 * these fields into the app's own User model, some of them under different names.
 */
package com.obdera.accmobile.login.model.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * 登录用户
 */
public class LoginUser extends BaseBean<LoginUser.User> {

	/**
	 * Holds fields only, with no checks and no defaults beyond Java's own, so any string not set
	 * is null.
	 */
	public static class User {
		private String code;
		private String msg;
		/**
		 * Copied into User.uid by User.loginUser.
		 */
		private String ssouid;
		private String sid;
		/**
		 * Copied into User.userName.
		 */
		private String username;
		private String nickName;
		private String email;
		private String sex;
		/**
		 * Copied into User.fullName.
		 */
		private String fullname;
		private String schoolID;
		/**
		 * Copied into User.imgurl.
		 */
		private String iconUrl;
		/**
		 * User.loginUser does not read this field; the app's User gets its password only through
		 * setUserPsw.
		 */
		private String userPsw;
		/**
		 * This is a primitive, so it reads false until a value is set.
		 */
		private boolean registerFlag;
		private String notify;
		private String mobilePhone;
		private String bindCode;
		private String protalUserName;

		public String getBindCode() {
			return bindCode;
		}

		public void setBindCode(String bindCode) {
			this.bindCode = bindCode;
		}

		public String getProtalUserName() {
			return protalUserName;
		}

		public void setProtalUserName(String protalUserName) {
			this.protalUserName = protalUserName;
		}

		public String getMobilePhone() {
			return mobilePhone;
		}

		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getSsouid() {
			return ssouid;
		}

		public void setSsouid(String ssouid) {
			this.ssouid = ssouid;
		}

		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getFullname() {
			return fullname;
		}

		public void setFullname(String fullname) {
			this.fullname = fullname;
		}

		public String getSchoolID() {
			return schoolID;
		}

		public void setSchoolID(String schoolID) {
			this.schoolID = schoolID;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getUserPsw() {
			return userPsw;
		}

		public void setUserPsw(String userPsw) {
			this.userPsw = userPsw;
		}

		public boolean isRegisterFlag() {
			return registerFlag;
		}

		public void setRegisterFlag(boolean registerFlag) {
			this.registerFlag = registerFlag;
		}

		public String getNotify() {
			return notify;
		}

		public void setNotify(String notify) {
			this.notify = notify;
		}
	}
}
