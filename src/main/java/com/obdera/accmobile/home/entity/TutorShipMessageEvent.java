/*
 * Holds a secondary category ID and name as two separate strings, both null until set; nothing
 * checks that they belong to the same category.
 */
package com.obdera.accmobile.home.entity;

/**
 * 辅导选择就准备跳转课程列表
 */
public class TutorShipMessageEvent {

	private String secCategoryID;
	private String secCategoryName;

	public String getSecCategoryID() {
		return secCategoryID;
	}

	public String getSecCategoryName() {
		return secCategoryName;
	}

	public void setSecCategoryID(String secCategoryID) {
		this.secCategoryID = secCategoryID;
	}

	public void setSecCategoryName(String secCategoryName) {
		this.secCategoryName = secCategoryName;
	}
}
