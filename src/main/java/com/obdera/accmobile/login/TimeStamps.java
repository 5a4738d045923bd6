/*
 * Builds compact local-time strings from Calendar fields, one for now and one for half an hour
 * later, by appending the year and then each smaller field padded to two digits.
 */
package com.obdera.accmobile.login;

import java.util.Calendar;

public class TimeStamps {

	/**
	 * Returns the year, then the MONTH, DATE, HOUR_OF_DAY and MINUTE fields, with no separators.
	 * Calendar.MONTH counts from 0, so March appends "02". Calendar.HOUR_OF_DAY is the 24-hour
	 * field, 0 to 23.
	 */
	public static String currentTimestamp() {
		StringBuilder timestamp = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        timestamp.append(year);
        // Fields below 10 get a leading zero, so every field after the year takes two characters;
        // hour 9 and minute 5 give "0905".
        if (month < 10)
        	timestamp.append("0");
        timestamp.append(month);
        if (day < 10)
        	timestamp.append("0");
        timestamp.append(day);
        if (hour < 10)
        	timestamp.append("0");
        timestamp.append(hour);
        if (minutes < 10)
        	timestamp.append("0");
        timestamp.append(minutes);
        return timestamp.toString();
	}
	
	/**
	 * Same layout as currentTimestamp, but the minute is advanced by 30, with a carry into the
	 * hour and, past 23, into the day.
	 */
	public static String timestampInHalfHour() {
		StringBuilder timestamp = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE)+30;
        // Carry: at 14:45 the minute becomes 75, so it turns into 15 and the hour into 15; at
        // 23:40 the hour reaches 24, so the day goes up by one and the hour resets to 0.
        if (minutes >= 60) {
        	minutes = minutes - 60;
        	hour++;
        	if (hour > 23) {
           	 day++;
           	 hour = 0;
            }
        }
        timestamp.append(year);
        if (month < 10)
        	timestamp.append("0");
        timestamp.append(month);
        if (day < 10)
        	timestamp.append("0");
        timestamp.append(day);
        if (hour < 10)
        	timestamp.append("0");
        timestamp.append(hour);
        if (minutes < 10)
        	timestamp.append("0");
        timestamp.append(minutes);
        return timestamp.toString();
	}

}
