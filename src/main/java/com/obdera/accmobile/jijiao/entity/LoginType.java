/*
 * Describes one login type as a plain bean: id, agent, type name, login URL, lock-screen time,
 * memos and a list of Field entries, each set and read with no checks.
 */
package com.obdera.accmobile.jijiao.entity;

import java.util.List;

/**
 * 登录类型实体类
 * 
 */
public class LoginType {
	private String agentID;
	/**
	 * The list passed to setFileds is stored as the same reference, so later changes to it, or to
	 * the list from getFileds, are seen here; it stays null until set.
	 */
	private List<Field> fileds;
	private String id;
	private String lockScreenSecond;
	private String loginUrl;
	private String loginmemo;
	/**
	 * Starts as an empty string, while every other field starts null.
	 */
	private String shortName="";
	/** 描述 */
	private String studyMemo;

	/** 类型名称 */
	private String typeName;

	public String getAgentID() {
		return agentID;
	}

	public List<Field> getFileds() {
		return fileds;
	}

	public String getId() {
		return id;
	}

	public String getLockScreenSecond() {
		return lockScreenSecond;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public String getLoginmemo() {
		return loginmemo;
	}

	public String getShortName() {
		return shortName;
	}

	public String getStudyMemo() {
		return studyMemo;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAgentID(String agentID) {
		this.agentID = agentID;
	}

	public void setFileds(List<Field> fileds) {
		this.fileds = fileds;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLockScreenSecond(String lockScreenSecond) {
		this.lockScreenSecond = lockScreenSecond;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public void setLoginmemo(String loginmemo) {
		this.loginmemo = loginmemo;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setStudyMemo(String studyMemo) {
		this.studyMemo = studyMemo;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
