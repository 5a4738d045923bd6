/*
 * Response wrapper holding a code string, a message string and a list of UserLocation. The list
 * reference is stored and returned as given and is null if never set. Unlike UserLocation, this
 * class is not Serializable.
 */
package com.obdera.accmobile.home.entity;

import java.util.List;

public class UserLocationReturnValue {
	private String code;
	private String msg;
	private List<UserLocation> list;
	public String getCode() {
		return code;
	}
	public List<UserLocation> getList() {
		return list;
	}
	public String getMsg() {
		return msg;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setList(List<UserLocation> list) {
		this.list = list;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	

}
