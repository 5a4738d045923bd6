/*
 * Date helpers for ignoring updates: getTodayDate writes the day as yyyyMMdd when the user ignores
 * an update, and shouldShowUpdate parses that same format back to decide whether the ignore period
 * is over.
 */
package com.obdera.startup.update;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import com.obdera.framework.session.SessionPrefs;

public class UpdateDateUtils {

    /** 检查升级忽略时间 */
    public static boolean shouldShowUpdate(long update_ignoreday) {
        boolean flag = true;
        if (SessionPrefs.getInstance().isUpdateIgnored()) {// 已忽略升级
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = null;
            try {
                date = sdf.parse(SessionPrefs.getInstance().getUpdateIgnoreTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            GregorianCalendar g_today = new GregorianCalendar();
            GregorianCalendar g_last = new GregorianCalendar();
            g_today.setTime(new Date());
            g_last.setTime(date);
            // Whole days from midnight of the ignore day until now, truncated: ignored two and a
            // half days ago gives 2, so with update_ignoreday 2 the dialog stays hidden, and from
            // the next day on it shows.
            long h = (g_today.getTimeInMillis() - g_last.getTimeInMillis()) / (1000 * 60 * 60 * 24);
            double t = h;
            if (t <= update_ignoreday) {// 未到设置的忽略时间
                flag = false;
            } else {
                flag = true;
                // Clears the flag so later checks skip the date test until the user ignores again.
                SessionPrefs.getInstance().setUpdateIgnored(false);
            }
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 获取当前日期 格式为 20101012
     */
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }
}
