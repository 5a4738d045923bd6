/*
 * Pairs bizCode and bizID with one submitStr String that carries the whole submission; its inner
 * format is neither built nor parsed here.
 */
package com.obdera.accmobile.newexam.entity;

public class SubmitNoNetBean {
	private String bizCode;
	private String bizID;
	private String submitStr;

	public String getBizCode() {
		return bizCode;
	}

	public String getBizID() {
		return bizID;
	}

	public String getSubmitStr() {
		return submitStr;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public void setBizID(String bizID) {
		this.bizID = bizID;
	}

	public void setSubmitStr(String submitStr) {
		this.submitStr = submitStr;
	}
}
