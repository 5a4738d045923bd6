package com.obdera.webcast.domain;

import java.io.Serializable;

/**
 * A pen stroke the teacher drew: page id, pen type, colour, line width and the points of the path
 * as x/y pairs.
 */
public class DrawInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int page_id;
	private Integer type;
	private int color;
	private int linewidth;
	private float[] pathPoints;

	public int getPage_id() {
		return page_id;
	}

	public void setPage_id(int page_id) {
		this.page_id = page_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getLinewidth() {
		return linewidth;
	}

	public void setLinewidth(int linewidth) {
		this.linewidth = linewidth;
	}

	public float[] getPathPoints() {
		return pathPoints;
	}

	public void setPathPoints(float[] pathPoints) {
		this.pathPoints = pathPoints;
	}
}
