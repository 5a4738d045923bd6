/*
 * Contract that maps a Calendar date to an int index.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import java.util.Calendar;

public interface DateIndexProvider {
    int computeIndex(Calendar calendar);
}
