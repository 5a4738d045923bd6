package com.obdera.accmobile.taxrule.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date form the law server signs some requests with (year, month and day, no separators).
 */
public class TaxDateUtils {

    private TaxDateUtils() {
    }

    public static String formatTaxDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
    }
}
