/*
 * Converts clock strings: toSeconds turns "mm:ss" or "hh:mm:ss" into a count of seconds.
 * formatTime reformats a full date-time string into either a date-and-minute form or an
 * hour-and-minute form.
 */
package com.obdera.accmobile.report.util;

import com.obdera.framework.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeConvert {

    public static int toSeconds(String timeStr) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        String[] tmp = timeStr.split(":");
        // Two fields mean minutes and seconds, so "02:03" gives 123. Any other count is read as
        // hours, minutes and seconds, so "1:02:03" gives 3723, and a string without a colon fails
        // on tmp[1].
        if (tmp.length == 2) {
            minute = Integer.parseInt(tmp[0]);
            second = Integer.parseInt(tmp[1]);
        } else {
            hour = Integer.parseInt(tmp[0]);
            minute = Integer.parseInt(tmp[1]);
            second = Integer.parseInt(tmp[2]);
        }
        return hour * 3600 + minute * 60 + second;
    }

    public static String formatTime(String cwTime, boolean detail) {
        try {
            if (StringUtils.isNotEmpty(cwTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdfo = null;
                if (detail){
                    sdfo = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                }else{
                    sdfo = new SimpleDateFormat("HH:mm");
                }
                // Input must match yyyy-MM-dd HH:mm:ss. A parse failure is printed and "" is
                // returned, as for null or empty input.
                Date currentCwDate = sdf.parse(cwTime);
                cwTime = sdfo.format(currentCwDate);
                System.out.println(currentCwDate);
                System.out.println(cwTime);
                return cwTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
