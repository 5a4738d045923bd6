/*
 * Orders column beans by ascending sort value, taken as the difference of the two;
 * HomeRecommendFragment sorts incoming columns with it in showColumns.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ColunmBean;

import java.util.Comparator;

class ColumnSortComparator implements Comparator<ColunmBean> {
    final HomeRecommendFragment fragment;

    ColumnSortComparator(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(ColunmBean c1, ColunmBean c2) {
        return c1.getSort() - c2.getSort();
    }
}
