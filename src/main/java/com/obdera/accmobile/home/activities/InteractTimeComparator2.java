/*
 * Comparing item2's updatetime against item1's reverses the natural Date order; InteractListTask
 * relies on this to read the latest time from index 0.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.report.sdk.gson.GsonInteractItem;

import java.util.Comparator;

/** Orders interactions newest first. */
class InteractTimeComparator2 implements Comparator<GsonInteractItem> {
    final InteractListTask outer;

    InteractTimeComparator2(InteractListTask outer) {
        this.outer = outer;
    }

    @Override
    public int compare(GsonInteractItem item1, GsonInteractItem item2) {
        return item2.updatetime.compareTo(item1.updatetime);
    }
}
