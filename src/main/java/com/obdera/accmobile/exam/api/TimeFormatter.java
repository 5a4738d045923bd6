/*
 * Formats a count of seconds as zero-padded mm:ss or hh:mm:ss text, capped at 99:59:59 once hours
 * reach 100.
 */
package com.obdera.accmobile.exam.api;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 时长格式化等辅助方法
 */
public class TimeFormatter {

	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * Pads only 0 to 9; negatives and values of 10 or more come back unchanged, so -3 gives "-3".
	 */
	public static String padToTwoDigits(int value) {
		if (value >= 0 && value < 10) {
			return "0" + value;
		} else {
			return value + "";
		}
	}

	public static String formatDuration(int duration) {

		if (duration <= 0) {
			return "00:00";
		}

		int timeLeft = 0;
		int tmp = duration / 60;
		if (tmp < 60) {
			timeLeft = duration % 60;
			return padToTwoDigits(tmp) + ":" + padToTwoDigits(timeLeft);
		}
		if (tmp / 60 > 99) {
			return "99:59:59";
		}

		int hour = tmp / 60;
		tmp = tmp % 60;
		// Seconds left after whole hours and minutes: 3725 gives hour 1, tmp 2 and timeLeft 5, so
		// "01:02:05".
		timeLeft = duration - hour * 3600 - tmp * 60;

		return padToTwoDigits(hour) + ":" + padToTwoDigits(tmp) + ":" + padToTwoDigits(timeLeft);

	}

	/**
	 * 格式化时长，带小时
	 * 
	 * @param duration 时间
	 */
	public static String formatDurationWithHours(int duration) {
		if (duration <= 0) {
			return "00:00:00";
		}
		int timeLeft = 0;
		int tmp = duration / 60;
		if (tmp < 60) {
			timeLeft = duration % 60;
			// Like formatDuration, but under an hour it keeps a 00 hour field, so 125 gives
			// "00:02:05".
			return "00:" + padToTwoDigits(tmp) + ":" + padToTwoDigits(timeLeft);
		}
		if (tmp / 60 > 99) {
			return "99:59:59";
		}
		int hour = tmp / 60;
		tmp = tmp % 60;
		timeLeft = duration - hour * 3600 - tmp * 60;
		return padToTwoDigits(hour) + ":" + padToTwoDigits(tmp) + ":" + padToTwoDigits(timeLeft);
	}

}
