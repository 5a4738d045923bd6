/*
 * Carries a response's code, message and isCollection value, all as raw strings with no parsing.
 * Unlike the other beans in this package, it does not implement Serializable.
 */
package com.obdera.accmobile.home.entity.gson;

/**
 * 收藏或刪除
 * 
 */
public class IsCollection {
	private String code;
	private String isCollection;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
