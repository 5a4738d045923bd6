/*
 * Serializable record for one device entry: id, name, model, login time, whether it is the current
 * device, app name and deletion flag. Every value is a plain string, with no parsing or validation
 * in the accessors.
 */
package com.obdera.accmobile.app.entity;

import java.io.Serializable;

/**
 * 设备信息实体
 */
public class DeviceBean implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay readable as long as the set of fields stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/** 设备id */
	private String id;
	/** 设备名称 */
	private String mname;
	/** 设备型号 */
	private String mid;
	/** 登陆时间 */
	private String loginTime;
	/** 是否是本机 */
	private String beself;
	/** 应用名称 */
	private String appname;
	/** 删除状态 */
	private String delflag;

	public String getAppname() {
		return appname;
	}

	public String getBeself() {
		return beself;
	}

	public String getDelflag() {
		return delflag;
	}

	public String getId() {
		return id;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getMid() {
		return mid;
	}

	public String getMname() {
		return mname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setBeself(String beself) {
		this.beself = beself;
	}

	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMname(String mname) {
		this.mname = mname;
	}
}
