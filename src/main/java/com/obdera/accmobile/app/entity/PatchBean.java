/*
 * Holder for patch information. status is a real boolean, while the activation flag, code and
 * message are strings, and packageID is an int that stays 0 until it is set.
 */
package com.obdera.accmobile.app.entity;

/**
 *         补丁信息实体类
 */
public class PatchBean {

	private String isPatchActivation;
	private boolean status;
	private String code;
	private int packageID;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getIsPatchActivation() {
		return isPatchActivation;
	}

	public String getMsg() {
		return msg;
	}

	public int getPackageID() {
		return packageID;
	}

	public boolean isStatus() {
		return status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIsPatchActivation(String isPatchActivation) {
		this.isPatchActivation = isPatchActivation;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPackageID(int packageID) {
		this.packageID = packageID;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
