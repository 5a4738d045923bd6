/*
 * Shows cwares grouped by year in an expandable list. initRecyclerView creates the adapter and
 * must run before showCwareYearList, which replaces all year groups and redraws. Taps are handled
 * by a CwareClickListener built on this fragment, and hasLocalCache reports true to the base
 * class.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.adapter2.CwareListAdapter;
import com.obdera.accmobile.coursenew.entity.CwareYearList;

import java.util.List;

public class CwareYearListFragment<S> extends BaseCwareFragment<S , CwareListAdapter.CwareListViewHolder, CwareListAdapter.YearHeaderViewHolder > {

    private CwareListAdapter cwareListAdapter;

    @Override
    protected void showCwareYearList(List<CwareYearList> list) {
        cwareListAdapter.setYears(list);
        cwareListAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasLocalCache() {
        return true;
    }

    @Override
    protected void initRecyclerView() {
        cwareListAdapter = new CwareListAdapter();
        cwareListAdapter.setListener(new CwareClickListener(this));
        setupExpandableAdapter(cwareListAdapter);
    }
}
