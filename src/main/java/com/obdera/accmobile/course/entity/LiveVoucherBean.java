/*
 * Holds code, msg, isXz and num as strings with plain accessors; num is text, so callers must
 * parse it before any arithmetic.
 */
package com.obdera.accmobile.course.entity;

/**
 * 直播体验卡bean
 * 
 */
public class LiveVoucherBean {

	private String code;
	private String isXz;
	private String msg;
	private String num;

	public String getCode() {
		return code;
	}

	public String getIsXz() {
		return isXz;
	}

	public String getMsg() {
		return msg;
	}

	public String getNum() {
		return num;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIsXz(String isXz) {
		this.isXz = isXz;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNum(String num) {
		this.num = num;
	}



}
