/*
 * Orders search categories by ascending getType value, returning -1, 0 or +1. For types 3 and 1,
 * compare gives +1, so type 1 sorts first, and equal types keep the order the sort gives them.
 */
package com.obdera.accmobile.search.activitys;

import com.obdera.accmobile.search.entity.SearchTypeBean;

import java.util.Comparator;

/**
 * 功能:比较器
 */
class SearchTypeComparator implements Comparator<SearchTypeBean> {

    final SearchDetailsActivity activity;

    SearchTypeComparator(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SearchTypeBean o1, SearchTypeBean o2) {
        if (o1.getType() > o2.getType()) {
            return +1;
        } else if (o1.getType() == o2.getType()) {
            return 0;
        } else {
            return -1;
        }
    }
}
