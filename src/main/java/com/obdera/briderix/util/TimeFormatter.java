/*
 * Turns a count of seconds into a clock string, padding each part to two digits and leaving the
 * hour part out when it is zero.
 */
package com.obdera.briderix.util;

public class TimeFormatter {

    public static String formatTime(int time) {
        StringBuffer timeBuffer = new StringBuffer();
        StringBuffer hourBuffer = new StringBuffer();
        StringBuffer minuteBuffer = new StringBuffer();
        StringBuffer secondBuffer = new StringBuffer();

        int hour = 0;
        int minute = 0;
        int second = time;

        // Worked example: 3725 gives minute 62 and second 5 here, then hour 1 and minute 2 in the
        // next step, so the result is "01:02:05"; 125 gives "02:05".
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // Padding only lifts values under 10 to two digits, so an hour of 100 or more prints all
        // its digits.
        if (hour < 10) {
            hourBuffer.append("0").append(String.valueOf(hour));
        } else {
            hourBuffer.append(String.valueOf(hour));
        }

        if (minute < 10) {
            minuteBuffer.append("0").append(String.valueOf(minute));
        } else {
            minuteBuffer.append(String.valueOf(minute));
        }

        if (second < 10) {
            secondBuffer.append("0").append(String.valueOf(second));
        } else {
            secondBuffer.append(String.valueOf(second));
        }

        // With no whole hour the result is just minutes and seconds, so its length changes once
        // the input reaches 3600.
        if ("00".equals(hourBuffer.toString())) {
            timeBuffer.append(minuteBuffer).append(":").append(secondBuffer);
        } else {
            timeBuffer.append(hourBuffer).append(":").append(minuteBuffer).append(":").append(secondBuffer);
        }

        return timeBuffer.toString();
    }

}
