/*
 * Maps a day to a state index by testing membership in the owning CalendarView's right, wrong and
 * signed lists at the time of the call.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import java.util.Calendar;

class DefaultDayStateResolver implements DateIndexProvider {

	final CalendarView calendarView;

	DefaultDayStateResolver(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	// 1: right, 0: wrong, 2: signed, -1: none
	@Override
	public int computeIndex(Calendar date) {
		// Checks run in this order, so a day in both the right and wrong lists returns 1.
		if (CalendarModel.containsDay(calendarView.rightCals, date)) {
			return 1;
		}
		if (CalendarModel.containsDay(calendarView.wrongCals, date)) {
			return 0;
		}

		if (CalendarModel.containsDay(calendarView.signCals, date)) {
			return 2;
		}
		return -1;
	}

}
