package com.obdera.accmobile.daytest.calendar;

import android.util.Log;

/** Debug logging for the calendar widget. */
final class CalendarLog {

	/**
	 * Every message goes out at debug level under the fixed tag "TimesSquare".
	 */
	public static void log(String text) {
		Log.d("TimesSquare", text);
	}

	/**
	 * Uses the default locale. A format that does not match its arguments throws instead of
	 * logging.
	 */
	public static void logFormat(String format, Object... args) {
		log(String.format(format, args));
	}


}
