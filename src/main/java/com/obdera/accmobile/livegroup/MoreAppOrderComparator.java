/*
 * Sorts apps ascending by orderShow: for values 3 and 1, compare returns 2, so the item with 1
 * goes first.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.personal.bean.MoreAppInfo;

import java.util.Comparator;

class MoreAppOrderComparator implements Comparator<MoreAppInfo> {
    final MoreAppListObserver fragment;

    MoreAppOrderComparator(MoreAppListObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MoreAppInfo first, MoreAppInfo second) {
        return first.getOrderShow() - second.getOrderShow();
    }
}
