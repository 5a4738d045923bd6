/*
 * Holds one evaluation entry with its text, sender, time, vip marker and list of praise entries;
 * unlike several beans beside it, it does not implement Serializable.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.ArrayList;

public class StudentEvaluateBean {
	private String content; // 内容
	private String name; // 发送者名字
	private String nowDate; // 时间
	private ArrayList<PraiseBean> praiseList; // 点赞list
	private String vip; // 是否vip

	public StudentEvaluateBean() {

	}

	/**
	 * Takes name, nowDate, vip and content in that order, which differs from the field declaration
	 * order; since all four are Strings, a swapped argument still compiles. The list reference is
	 * stored as given.
	 */
	public StudentEvaluateBean(String name, String nowDate, String vip, String content,
			ArrayList<PraiseBean> praiseList) {
		this.name = name;
		this.nowDate = nowDate;
		this.vip = vip;
		this.content = content;
		this.praiseList = praiseList;
	}

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public String getNowDate() {
		return nowDate;
	}

	public ArrayList<PraiseBean> getPraiseList() {
		return praiseList;
	}

	public String getVip() {
		return vip;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public void setPraiseList(ArrayList<PraiseBean> praiseList) {
		this.praiseList = praiseList;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
}
