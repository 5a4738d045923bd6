/*
 * Holds code, msg and faceImgUrl as plain strings, each null until set. The url is stored as
 * given, with no parsing or check.
 */
package com.obdera.accmobile.school.entity.gson;

public class FaceImageBean {

	private String code;
	private String faceImgUrl;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getFaceImgUrl() {
		return faceImgUrl;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFaceImgUrl(String faceImgUrl) {
		this.faceImgUrl = faceImgUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
