package com.obdera.accmobile.report.bean;

import java.io.Serializable;

/**
 * 饼图的饼（扇形）
 * 
 */
public class PieItem implements Serializable {

	private static final long serialVersionUID = -547839057105993240L;
	/** 红色 */
	public static final String RED = "#ED545B";
	/** 蓝色 */
	public static final String BLUE = "#2F9FD8";
	/** 黄色 */
	public static final String YELLOW = "#FEC11C";
	/** 起始角度 */
	public float startAngle = 0;
	/** 扇形角度 */
	public float sweepAngle = 0;
	/** 该饼的颜色 */
	public String color;
	/** 该饼的文本 */
	public String text;
	/** 标志该饼动画是否已经画完 */
	public boolean isDrawFinish;
	/**
	 * Unused inside this class; 3.6 is 360 degrees divided by 100.
	 */
	private float unit = 3.6f;

	public PieItem() {

	}

	/**
	 * @param color
	 *            该饼的颜色
	 * @param text
	 *            该饼的文本
	 * @param sweepAngle
	 *            扇形角度
	 */
	public PieItem(String color, String text, float sweepAngle) {
		this.color = color;
		this.text = text;
		this.sweepAngle = sweepAngle;
	}
}
