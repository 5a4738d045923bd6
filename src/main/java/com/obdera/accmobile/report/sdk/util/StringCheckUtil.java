package com.obdera.accmobile.report.sdk.util;

/**
 * String checks of the report and player code.
 */
public class StringCheckUtil {

    /** Whether the text is null, empty or only white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
