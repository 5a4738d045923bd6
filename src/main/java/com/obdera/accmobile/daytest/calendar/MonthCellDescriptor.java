package com.obdera.accmobile.daytest.calendar;

import java.util.Date;

/** A class that represents the state of a specific date cell. */
public class MonthCellDescriptor {
	/** The date to which this cell refers. */
	private final Date date;

	/** Whether or not this cell represents a date that is in the current month. */
	private final boolean isCurrentMonth;

	/** Whether or not this cell represents a date that is enabled for user interaction. */
	private final boolean isSelectable;

	/** Whether or not this cell represents a date that is "today" based on today's real date. */
	private final boolean isToday;

	/** The day-of-month number shown in the cell. */
	private final int value;

	/**
	 * Whether this cell is currently selected. It can change after construction through
	 * setSelected, unlike the date fields.
	 */
	private boolean isSelected;

	/**
	 * Whether or not this cell represents a date that has been highlighted.
	 */
	private boolean isHighlighted;

	/**
	 * Position of this cell within a range of selected cells.
	 */
	private RangeState rangeState;

	/**
	 * isSelected comes before isToday and isHighlighted here, but the fields are assigned in
	 * another order. Adjacent booleans are easy to swap at call sites.
	 */
	public MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected,
			boolean isToday, boolean isHighlighted, int value, RangeState rangeState) {
		this.date = date;
		this.isCurrentMonth = isCurrentMonth;
		this.isSelectable = isSelectable;
		this.isHighlighted = isHighlighted;
		this.isSelected = isSelected;
		this.isToday = isToday;
		this.value = value;
		this.rangeState = rangeState;
	}

	/**
	 * Gets date which a cell represents
	 */
	public Date getDate() {
		return date;
	}

	public void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public RangeState getRangeState() {
		return rangeState;
	}

	public int getValue() {
		return value;
	}

	public boolean isCurrentMonth() {
		return isCurrentMonth;
	}

	public boolean isSelectable() {
		return isSelectable;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isToday() {
		return isToday;
	}

	@Override
	public String toString() {
		return "MonthCellDescriptor{" + "date=" + date + ", value=" + value + ", isCurrentMonth=" + isCurrentMonth
				+ ", isSelected=" + isSelected + ", isToday=" + isToday + ", isSelectable=" + isSelectable
				+ ", isHighlighted=" + isHighlighted + ", rangeState=" + rangeState + '}';
	}

	/** State that a cell can be in to represent where it sits in a range of selected cells. */
	public enum RangeState {
		/**
		 * Used when fewer than two dates are selected, or when the cell lies outside the selected
		 * span.
		 */
		NONE,
		FIRST,
		MIDDLE,
		LAST,
	}
}
