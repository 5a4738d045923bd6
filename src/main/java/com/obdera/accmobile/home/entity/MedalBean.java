/*
 * Serializable medal record with every field kept as a string, including status, type, order,
 * threshold and time, so any numeric or date use needs parsing first.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 勋章实体类
 */
public class MedalBean implements Serializable {
	// 勋章编号(主键) 勋章名称 勋章类型 勋章描述 勋章图标地址 排序号 勋章条件(签到次数/考试次数)
	private String giveStatus;// 勋章授予状态 0为未授予，1为授予
	private String medalDesccrible;// 勋章描述
	private String medalID;// 勋章编号(主键)
	private String medalImg;// 勋章图标地址
	private String medalName;// 勋章名称
	/**
	 * Held as text, so comparing it with a user's count needs parsing; as strings, "10" sorts
	 * before "9".
	 */
	private String medalNumber;// 勋章条件(签到次数/考试次数)
	/**
	 * Also text, so sorting by it as a string puts "10" before "2".
	 */
	private String medalOrder;// 排序号
	/**
	 * A plain string; no date format is enforced.
	 */
	private String medalTime;// 勋章授予时间
	/**
	 * Type arrives as a string, so a switch or equals check must use string codes such as "1", not
	 * ints.
	 */
	private String medalType;// 勋章类型 0:考试 1:签到 2：笔记 3：行业达人 5：刷卡达人

	public String getGiveStatus() {
		return giveStatus;
	}

	public String getMedalDesccrible() {
		return medalDesccrible;
	}

	public String getMedalID() {
		return medalID;
	}

	public String getMedalImg() {
		return medalImg;
	}

	public String getMedalName() {
		return medalName;
	}

	public String getMedalNumber() {
		return medalNumber;
	}

	public String getMedalOrder() {
		return medalOrder;
	}

	public String getMedalTime() {
		return medalTime;
	}

	public String getMedalType() {
		return medalType;
	}

	public void setGiveStatus(String giveStatus) {
		this.giveStatus = giveStatus;
	}

	public void setMedalDesccrible(String medalDesccrible) {
		this.medalDesccrible = medalDesccrible;
	}

	public void setMedalID(String medalID) {
		this.medalID = medalID;
	}

	public void setMedalImg(String medalImg) {
		this.medalImg = medalImg;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public void setMedalNumber(String medalNumber) {
		this.medalNumber = medalNumber;
	}

	public void setMedalOrder(String medalOrder) {
		this.medalOrder = medalOrder;
	}

	public void setMedalTime(String medalTime) {
		this.medalTime = medalTime;
	}

	public void setMedalType(String medalType) {
		this.medalType = medalType;
	}

}
