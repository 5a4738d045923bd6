/*
 * Holder for a plan-setting result with a code, a message and a date type, all strings with plain
 * accessors.
 */
package com.obdera.accmobile.app.entity;

/**
 *         计划设定实体类
 */
public class PlanneBean {

	private String code;
	private String msg;
	private String dateType;

	public String getCode() {
		return code;
	}

	public String getDateType() {
		return dateType;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
