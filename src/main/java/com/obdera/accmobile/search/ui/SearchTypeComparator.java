/*
 * Orders SearchTypeBean items by ascending type for SearchResultFragment.sortTypes, returning -1,
 * 0 or 1 from direct comparisons; for example, type 2 against type 5 gives -1, so 2 comes first.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.search.entity.SearchTypeBean;

import java.util.Comparator;

class SearchTypeComparator implements Comparator<SearchTypeBean> {
    final SearchResultFragment fragment;

    SearchTypeComparator(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public int compare(SearchTypeBean lhs, SearchTypeBean rhs) {
        if (lhs.getType() > rhs.getType()) {
            return 1;

        } else if (lhs.getType() == rhs.getType()) {
            return 0;

        } else {
            return -1;

        }
    }
}
