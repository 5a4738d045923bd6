/*
 * Serializable description of a user in the messaging screens: ID, user name, full name, avatar
 * image, follow state and a remark, each a string with a plain getter and setter.
 */
package com.obdera.accmobile.message.entity;

import java.io.Serializable;

public class MessageUser implements Serializable {

	private String userID;
	private String userName;
	private String fullName;
	private String memImg;
	/**
	 * Follow state is a string rather than a boolean, so its meaning depends on the text the
	 * caller stores.
	 */
	private String isFollow;
	private String remark;

	public String getFullName() {
		return fullName;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public String getMemImg() {
		return memImg;
	}

	public String getRemark() {
		return remark;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public void setMemImg(String memImg) {
		this.memImg = memImg;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
