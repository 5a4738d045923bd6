/*
 * Builds the week-by-week cell grid for one month and holds the date helpers that grid needs.
 * buildMonthCells walks a Calendar from the start of the first displayed week, one day at a time
 * in rows of seven, and for each day derives the current-month, selected, selectable, today,
 * highlighted and range flags. A DateIndexProvider, when set, supplies a per-day index for
 * current-month days only; all other days get -1.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthDescriptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarModel {

	final List<Calendar> selectedDates = new ArrayList<Calendar>();

	final List<Calendar> highlightedDates = new ArrayList<Calendar>();

	private Calendar today;

	private Calendar minDate;

	private Calendar maxDate;

	private DateIndexProvider dayStateResolver;

	/**
	 * today is captured once here, so a model kept past midnight still marks the old day. The min
	 * and max bounds are 1000 years either side of now.
	 */
	public CalendarModel() {
		this.today = Calendar.getInstance();
		this.minDate = Calendar.getInstance();
		this.minDate.add(Calendar.YEAR, -1000);
		this.maxDate = Calendar.getInstance();
		this.maxDate.add(Calendar.YEAR, 1000);
	}

	/** Sorts the list and returns its latest date, or null if the list is empty. */
	public static Calendar getLastDate(List<Calendar> calendarList) {
		if (calendarList == null || calendarList.size() == 0) {
			return null;
		}
		// Sorting happens in place, so the caller's list order changes.
		Collections.sort(calendarList);
		return calendarList.get(calendarList.size() - 1);
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Compares year, month and day-of-month in each Calendar's own time zone; the time of day
		// is ignored.
		return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
	}

	public static boolean isBetween(Calendar target, Calendar start, Calendar end) {
		return isWithinRange(target.getTime(), start, end);
	}

	private boolean isSelectableDate(Date date) {
		return true;
	}

	/**
	 * Half-open range: a target equal to start counts, one equal to end does not.
	 */
	public static boolean isWithinRange(final Date target, final Calendar start, final Calendar end) {
		Date startDate = start.getTime();
		return (target.equals(startDate) || target.after(startDate)) && target.before(end.getTime());
	}

	public static boolean containsDay(List<Calendar> dates, Calendar date) {
		for (Calendar day : dates) {
			if (isSameDay(date, day)) {
				return true;
			}
		}
		return false;
	}

	/** Sorts the list and returns its earliest date, or null if the list is empty. */
	public static Calendar getFirstDate(List<Calendar> calendarList) {
		if (calendarList == null || calendarList.size() == 0) {
			return null;
		}
		Collections.sort(calendarList);
		return calendarList.get(0);
	}

	/**
	 * Copies startCal, so the caller's Calendar is not moved. Only startCal's year and month
	 * matter, because the day is reset to 1 below.
	 */
	List<List<MonthCellDescriptor>> buildMonthCells(MonthDescriptor month, Calendar startCal) {
		final Calendar cal = Calendar.getInstance();
		cal.setTime(startCal.getTime());
		final List<List<MonthCellDescriptor>> cells = new ArrayList<List<MonthCellDescriptor>>();
		cal.set(DAY_OF_MONTH, 1);
		int firstDayOfWeek = cal.get(DAY_OF_WEEK);
		// Steps back to the locale's first day of week. Example: first day Sunday (1), month
		// starts Wednesday (4), offset 1-4 = -3. With first day Monday (2) and a month starting
		// Sunday (1), offset is 1, becomes -6, so the grid starts on the previous Monday.
		int offset = cal.getFirstDayOfWeek() - firstDayOfWeek;
		if (offset > 0) {
			offset -= 7;
		}
		cal.add(Calendar.DATE, offset);

		Calendar minSelectedCal = CalendarModel.getFirstDate(this.selectedDates);
		Calendar maxSelectedCal = CalendarModel.getLastDate(this.selectedDates);

		// A new week row starts while cal is before the next month in the same year, or in an
		// earlier year; each row adds seven days, so the grid ends with the week holding the
		// month's last day. For December, month+1 is 12, which no Calendar.MONTH reaches, so the
		// year test alone stops the loop.
		while ((cal.get(MONTH) < (month.getMonth() + 1) || cal.get(YEAR) < month.getYear())
				&& cal.get(YEAR) <= month.getYear()) {
			List<MonthCellDescriptor> weekCells = new ArrayList<MonthCellDescriptor>();
			cells.add(weekCells);
			for (int c = 0; c < 7; c++) {
				Date date = cal.getTime();
				boolean isCurrentMonth = cal.get(MONTH) == month.getMonth();
				boolean isSelected = isCurrentMonth && containsDay(selectedDates, cal);
				boolean isSelectable = isCurrentMonth && isBetween(cal, minDate, maxDate)
						&& isSelectableDate(date);
				boolean isToday = isSameDay(cal, today);
				boolean isHighlighted = containsDay(highlightedDates, cal);
				int value = cal.get(DAY_OF_MONTH);

				MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
				// Range states are only set with two or more selected dates; FIRST is tested
				// before LAST, so if both ends are the same day FIRST wins.
				if (selectedDates.size() > 1) {
					if (CalendarModel.isSameDay(minSelectedCal, cal)) {
						rangeState = MonthCellDescriptor.RangeState.FIRST;
					} else if (CalendarModel.isSameDay(getLastDate(selectedDates), cal)) {
						rangeState = MonthCellDescriptor.RangeState.LAST;
					} else if (CalendarModel.isBetween(cal, minSelectedCal, maxSelectedCal)) {
						rangeState = MonthCellDescriptor.RangeState.MIDDLE;
					}
				}

				int dayIndexState;
				// Days outside the displayed month, or any day when no resolver is set, get -1.
				if (isCurrentMonth && dayStateResolver != null) {
					dayIndexState = dayStateResolver.computeIndex(cal);
				} else {
					dayIndexState = -1;
				}
				MonthCellDescriptor monthCellDescriptor = new MarkedCalendarDay(date, isCurrentMonth,
						isSelectable, isSelected, isToday, isHighlighted, value, rangeState, dayIndexState);
				weekCells.add(monthCellDescriptor);
				cal.add(DATE, 1);
			}
		}
		return cells;
	}

	public void setDayStateResolver(DateIndexProvider dayStateResolver) {
		this.dayStateResolver = dayStateResolver;
	}

}
