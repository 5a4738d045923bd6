/*
 * Compares two timestamps written as "yyyy-MM-dd HH:mm:ss", using a single formatter shared by all
 * calls.
 */
package com.obdera.accmobile.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateComparator {

	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static boolean isBefore(String dateString1, String dateString2) {
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = dateFormat.parse(dateString1);
			date2 = dateFormat.parse(dateString2);
			// True only when the first time is strictly earlier; equal times give false.
			return date1.before(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure in either string also gives false, so a caller cannot tell "not
			// before" apart from bad input.
			return false;
		}

	}
}
