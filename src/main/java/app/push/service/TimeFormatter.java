/*
 * Turns the distance between two millisecond times into a short Chinese "time ago" label.
 */
package app.push.service;

public class TimeFormatter {

	public static String formatTimeAgo(long time) {
		return formatTimeAgo(System.currentTimeMillis(), time);
	}

	public static String formatTimeAgo(long timeFrom, long timeEnd) {
		// Uses the absolute difference, so a future time also reads as ago. For example, 5,400,000
		// ms (90 minutes) gives 1小时前 by integer division.
		long total = Math.abs(timeFrom - timeEnd);
		if (total < 60000) {
			return "刚刚";
		} else if (total < 3600000) {
			return String.format("%d分钟前", total / 60000);
		} else if (total < 86400000) {
			return String.format("%d小时前", total / 3600000);
		} else if (total < 2592000000L) {
			// Months count as 30 days and years as 360 days.
			return String.format("%d天前", total / 86400000);
		} else if (total < 31104000000L) {
			return String.format("%d月前", total / 2592000000L);
		} else {
			return String.format("%d年前", total / 31104000000L);
		}
	}

}
