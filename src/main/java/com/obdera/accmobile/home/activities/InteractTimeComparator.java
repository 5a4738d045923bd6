/*
 * Sorts interaction items newest first by their update time; the activity it holds plays no part
 * in the comparison.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.report.sdk.gson.GsonInteractItem;

import java.util.Comparator;

class InteractTimeComparator implements Comparator<GsonInteractItem> {
    final NearMsgActivity activity;

    InteractTimeComparator(NearMsgActivity activity) {
        this.activity = activity;
    }

    public int compare(GsonInteractItem todayItem, GsonInteractItem tomorrowItem) {

        // The arguments are swapped against natural order, so larger update times sort ahead of
        // smaller ones.
        return tomorrowItem.updatetime.compareTo(todayItem.updatetime);

    }
}
