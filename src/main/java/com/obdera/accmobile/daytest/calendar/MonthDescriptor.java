/*
 * Immutable month, year and date for one displayed month, plus a label that package code can
 * replace. CalendarPagerAdapter builds one per page and passes it to CalendarModel.buildMonthCells
 * and MonthView.init.
 */
package com.obdera.accmobile.daytest.calendar;

import java.util.Date;

/** A class that represents a month being displayed. */
public class MonthDescriptor {
	/**
	 * CalendarPagerAdapter fills this from Calendar.MONTH, so it is zero-based and is compared
	 * directly with Calendar.MONTH in buildMonthCells.
	 */
	private final int month;
	private final int year;
	private final Date date;
	private String label;

	public MonthDescriptor(int month, int year, Date date, String label) {
		this.month = month;
		this.year = year;
		this.date = date;
		this.label = label;
	}

	public Date getDate() {
		return date;
	}

	void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	@Override
	public String toString() {
		return "MonthDescriptor{" + "label='" + label + '\'' + ", month=" + month + ", year=" + year + '}';
	}
}
