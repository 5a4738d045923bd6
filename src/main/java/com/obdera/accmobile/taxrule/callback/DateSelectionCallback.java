package com.obdera.accmobile.taxrule.callback;

/**
 * Marks the parts of the law search that take part in choosing a start and end month (the
 * keyword screen, the month grid and its cells).
 */
public interface DateSelectionCallback {
}
