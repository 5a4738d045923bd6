/*
 * Holds one exam info entry as two Strings, a date and a type, stored as given with no parsing or
 * checks.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * 考试基本信息
 * 
 * 
 */
public class PersonalInfo implements Serializable {
	private String infoDate;
	private String infoType;

	public String getInfoDate() {
		return infoDate;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoDate(String infoDate) {
		this.infoDate = infoDate;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

}
