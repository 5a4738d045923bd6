/*
 * Bean for a knowledge point under a chapter, with a selection flag isChecked that starts as
 * false.
 */
package com.obdera.accmobile.exam.entity;

/**
 * 章下面知识点实体类
 */
public class Point {
	/**
	 * 选中状态
	 */
	private Boolean isChecked = false;
	/**
	 * 章ID
	 */
	private String chapterID;
	/**
	 * 知识点ID
	 */
	private String pointId;
	/**
	 * 知识点名字
	 */
	private String pointName;
	/**
	 * 序号
	 */
	private String sequence;

	public String getChapterID() {
		return chapterID;
	}

	/**
	 * isChecked is a boxed Boolean: it starts false, but setIsChecked(null) makes this return
	 * null, and unboxing that in a condition throws NullPointerException.
	 */
	public Boolean getIsChecked() {
		return isChecked;
	}

	public String getPointId() {
		return pointId;
	}

	public String getPointName() {
		return pointName;
	}

	public String getSequence() {
		return sequence;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

}
