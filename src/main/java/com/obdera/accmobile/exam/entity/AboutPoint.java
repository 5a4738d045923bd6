/*
 * Plain serializable holder that links one knowledge point (its id, name and level) to a question
 * by questionID; fields are only set and read through the accessors below.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * 知识点实体类
 */
public class AboutPoint implements Serializable {
	/**
	 * 序列化模块需要
	 */
	private static final long serialVersionUID = 2800877452388712240L;
	/**
	 * 知识点id
	 */
	private String pointID;
	/**
	 * 知识点名字
	 */
	private String pointName;
	/**
	 * 知识点等级
	 */
	private int pointLevel;
	/**
	 * 问题id
	 */
	private String questionID;

	public String getPointID() {
		return pointID;
	}

	/**
	 * pointLevel is a primitive int, so an instance whose level was never set reports 0 rather
	 * than null.
	 */
	public int getPointLevel() {
		return pointLevel;
	}

	public String getPointName() {
		return pointName;
	}

	public String getQuestionID() {
		return questionID;
	}

	public void setPointID(String pointID) {
		this.pointID = pointID;
	}

	public void setPointLevel(int pointLevel) {
		this.pointLevel = pointLevel;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

}
