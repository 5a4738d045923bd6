/*
 * A serializable list item for choosing an exam. It pairs the exam's name with the remaining
 * formal and mock attempt counts and a selection flag.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class's shape and
 * changes if its fields change.
 */
public class SelectBean implements Serializable {
	/**
	 * 考试名称
	 */
	private String name;
	/**
	 * 正式考试的可考次数
	 */
	private int officalTimes;
	/**
	 * 模拟考的可考次数
	 */
	private int virtualTimes;
	/**
	 * 是否选中
	 */
	private boolean isSelected;

	public String getName() {
		return name;
	}

	public int getOfficalTimes() {
		return officalTimes;
	}

	public int getVirtualTimes() {
		return virtualTimes;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfficalTimes(int officalTimes) {
		this.officalTimes = officalTimes;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setVirtualTimes(int virtualTimes) {
		this.virtualTimes = virtualTimes;
	}

}
