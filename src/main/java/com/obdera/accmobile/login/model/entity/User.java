/*
 * Serializable login-user model that extends BaseLoginUser and holds session and profile fields
 * with getters and setters, most of which override the base type. loginUser fills it from a
 * LoginUser.User response. The usual flow is to create an empty User and then call loginUser with
 * the server payload. Fields with no counterpart in the response keep whatever value they had
 * before.
 */
package com.obdera.accmobile.login.model.entity;

import com.obdera.basemodule.login.BaseLoginUser;

import java.io.Serializable;

/**
 * 登录用户
 * 
 */
public class User extends BaseLoginUser implements Serializable {

	private String bindCode;
	/**
	 * Filled from the response's fullname field.
	 */
	private String fullName;
	private String schoolID;
	/**
	 * Filled from the response's iconUrl field.
	 */
	private String imgurl;
	private String msg;
	private String notify;
	private String code;
	private String sid;
	/**
	 * Filled from the response's ssouid field.
	 */
	private String uid;
	private String unionID;
	private String userPsw;
	private String email;
	/**
	 * Filled from the response's username field.
	 */
	private String userName;
	private String nickName;
	private String mobilePhone;
	private String sex;
	private String protalUserName;
	/**
	 * Set only through setOfflineTime; loginUser does not touch it.
	 */
	private String offlineTime;
	private String loginType;
	private boolean registerFlag;

	/**
	 * Every field starts as null or false until loginUser or a setter fills it.
	 */
	public User() {

	}

	/**
	 * 将登录的实体类转化成User
	 */
	public void loginUser(LoginUser.User user) {
		// Reads every needed value from the response first, then writes them through the setters.
		// A null user throws NullPointerException at the first getter call.
		String code = user.getCode();
		String msg = user.getMsg();
		String uid = user.getSsouid();
		String sid = user.getSid();
		String username = user.getUsername();
		String fullname = user.getFullname();
		String schoolID = user.getSchoolID();
		String iconUrl = user.getIconUrl();
		String nickName = user.getNickName();
		String protalUserName = user.getProtalUserName();
		String mobilePhone = user.getMobilePhone();
		String email = user.getEmail();
		String notify = user.getNotify();
		String sex = user.getSex();
		String bindCode = user.getBindCode();
		// Each setter overwrites the current value even when the response value is null, so a
		// second call fully replaces these fields.
		this.setCode(code);
		this.setMsg(msg);
		this.setBindCode(bindCode);
		this.setUid(uid);
		this.setUserName(username);
		this.setSex(sex);
		this.setSid(sid);
		this.setFullName(fullname);
		this.setSchoolID(schoolID);
		this.setImgurl(iconUrl);
		this.setNickName(nickName);
		this.setMobilePhone(mobilePhone);
		this.setEmail(email);
		this.setNotify(notify);
		this.setProtalUserName(protalUserName);
		// Only these 16 values are copied. userPsw, offlineTime, loginType and unionID keep their
		// earlier values, because LoginUser.User has no offlineTime, loginType or unionID and its
		// userPsw is not read.
		this.setRegisterFlag(user.isRegisterFlag());
	}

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

	@Override
	public String getUserPsw() {
		return userPsw;
	}

	public boolean isRegisterFlag() {
		return registerFlag;
	}

	public void setRegisterFlag(boolean registerFlag) {
		this.registerFlag = registerFlag;
	}

	@Override
	public void setUserPsw(String userPsw) {
		this.userPsw = userPsw;
	}

	@Override
	public String getOfflineTime() {
		return offlineTime;
	}

	@Override
	public void setOfflineTime(String offlineTime) {
		this.offlineTime = offlineTime;
	}

	@Override
	public String getLoginType() {
		return loginType;
	}

	@Override
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	@Override
	public String getMobilePhone() {
		return mobilePhone;
	}

	@Override
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	@Override
	public String getNickName() {
		return nickName;
	}

	@Override
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@Override
	public String getNotify() {
		return notify;
	}

	@Override
	public void setNotify(String notify) {
		this.notify = notify;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getUnionID() {
		return unionID;
	}

	@Override
	public void setUnionID(String unionID) {
		this.unionID = unionID;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getMsg() {
		return msg;
	}

	@Override
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getSex() {
		return sex;
	}

	@Override
	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public String getSid() {
		return sid;
	}

	@Override
	public void setSid(String sid) {
		this.sid = sid;
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	@Override
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	public String getSchoolID() {
		return schoolID;
	}

	@Override
	public void setSchoolID(String schoolID) {
		this.schoolID = schoolID;
	}

	@Override
	public String getImgurl() {
		return imgurl;
	}

	@Override
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
