/*
 * Holds a code, a msg and three count strings. The counts are text, so arithmetic needs
 * Integer.parseInt, which throws on null or non-numeric values.
 */
package com.obdera.accmobile.school.entity.gson;

public class FaceSiginScanBean {

	/**
	 * allCount is not tied to the other two counts by any code here.
	 */
	private String allCount;
	private String code;
	private String msg;
	private String notSignedInCount;
	private String signedInCount;

	public String getAllCount() {
		return allCount;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getNotSignedInCount() {
		return notSignedInCount;
	}

	public String getSignedInCount() {
		return signedInCount;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNotSignedInCount(String notSignedInCount) {
		this.notSignedInCount = notSignedInCount;
	}

	public void setSignedInCount(String signedInCount) {
		this.signedInCount = signedInCount;
	}
}
