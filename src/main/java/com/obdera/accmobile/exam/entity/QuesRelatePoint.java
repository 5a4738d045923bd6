/*
 * Serializable data holder for one related point: an analysis text, an int ID and a name, int
 * level and year values, and a row number, each reached through a plain getter and setter pair
 * that does no checking.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
public class QuesRelatePoint implements Serializable{

	private String analysis;
	private int pointID;
	private String pointName;
	private int pointlevel;
	private int pointyear;
	private int rownum;

	public String getAnalysis() {
		return analysis;
	}

	public int getPointID() {
		return pointID;
	}

	public String getPointName() {
		return pointName;
	}

	public int getPointlevel() {
		return pointlevel;
	}

	public int getPointyear() {
		return pointyear;
	}

	public int getRownum() {
		return rownum;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setPointID(int pointID) {
		this.pointID = pointID;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setPointlevel(int pointlevel) {
		this.pointlevel = pointlevel;
	}

	public void setPointyear(int pointyear) {
		this.pointyear = pointyear;
	}

	public void setRownum(int rownum) {
		this.rownum = rownum;
	}

}
