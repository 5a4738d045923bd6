package com.obdera.accmobile.taxrule.callback;

/**
 * Marks a screen where the start and end month of a law search are chosen.
 */
public interface DateSelectCallback {
}
