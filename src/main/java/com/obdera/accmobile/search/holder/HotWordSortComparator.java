/*
 * Orders hot words by their sort field, read as an integer, in ascending order.
 * HotWordHolder.sortHotWords uses it with Collections.sort.
 */
package com.obdera.accmobile.search.holder;

import com.obdera.accmobile.search.entity.SearchHotWordListBean;

import java.util.Comparator;

class HotWordSortComparator implements Comparator<SearchHotWordListBean> {
    final HotWordHolder holder;

    HotWordSortComparator(HotWordHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(SearchHotWordListBean bean, SearchHotWordListBean t1) {
        // The values are compared as numbers, not strings: "3" against "10" gives -1, so "3" comes
        // first. A value that is not numeric makes parseInt throw NumberFormatException, which
        // aborts the sort.
        if (Integer.parseInt(bean.getSort()) > Integer.parseInt(t1.getSort())) {
            return 1;
        } else if (Integer.parseInt(bean.getSort()) == Integer.parseInt(t1.getSort())) {
            return 0;
        }
        return -1;
    }
}
