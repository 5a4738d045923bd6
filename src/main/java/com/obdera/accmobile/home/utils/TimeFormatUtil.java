package com.obdera.accmobile.home.utils;

/**
 * The shorter name of {@link TimeFormatUtils}, kept for the screens that use it.
 */
public class TimeFormatUtil extends TimeFormatUtils {
}
