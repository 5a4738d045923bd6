/*
 * Pairs a year String with a list of Cware. Both start non-null, as "" and an empty ArrayList, and
 * stay so unless a setter is given null; setCwares stores the caller's own list, so later changes
 * on either side show through the other.
 */
package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CwareYearList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String year = "";
	private List<Cware> cwares = new ArrayList<>();

	public List<Cware> getCwares() {
		return cwares;
	}

	public String getYear() {
		return year;
	}

	public void setCwares(List<Cware> cwares) {
		this.cwares = cwares;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
