/*
 * Orders ColunmBean items by ascending getSort() value, so a column with sort 2 comes before one
 * with sort 5 because 2 - 5 is negative.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.home.entity.ColunmBean;

import java.util.Comparator;

class ColumnSortComparator implements Comparator<ColunmBean> {
    final ContinueEduHomeActivity activity;

    ColumnSortComparator(ContinueEduHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ColunmBean first, ColunmBean second) {
        return first.getSort() - second.getSort();
    }
}
