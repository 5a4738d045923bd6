package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.adapter2.CwareListAdapter;
import com.obdera.accmobile.coursenew.entity.CwareYearList;

import java.util.List;

/**
 * Year-grouped cware list that uses CwareListAdapter with year headers. It reports a local cache.
 */
public class CwareYearListFragment<S> extends BaseCwareFragment<S , CwareListAdapter.CwareListViewHolder, CwareListAdapter.YearHeaderViewHolder > {

    private CwareListAdapter adapter4;

    @Override
    protected void showCwareYearList(List<CwareYearList> list) {
        // Each call replaces all years and redraws the whole list.
        adapter4.setYears(list);
        adapter4.notifyDataSetChanged();
    }

    @Override
    protected boolean hasLocalCache() {
        return true;
    }

    @Override
    protected void initRecyclerView() {
        adapter4 = new CwareListAdapter();
        adapter4.setListener(new CwareClickListener(this));
        setupExpandableAdapter(adapter4);
    }
}
