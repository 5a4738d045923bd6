package com.obdera.accmobile.report.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the form the report and nearby-user requests exchange: "yyyy-MM-dd HH:mm:ss".
 */
public class ReportDateUtil {

    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
