/*
 * Adapter for the search home screen in which each entry of sectionTypes names a section and maps
 * to a view type. SearchHolderFactory builds a holder for each type, and the holder is bound with
 * that type rather than with list data.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.search.holder.SearchBaseHolder;
import com.obdera.accmobile.search.holder.SearchHolderFactory;

import java.util.List;

/**
 * 搜索首页
 */

public class HomeSectionAdapter extends RecyclerView.Adapter<SearchBaseHolder> {

    private Context context;
    private List<String> sectionTypes;
    private SearchHolderFactory viewHolderFactory;

    public HomeSectionAdapter(Context context, List<String> sectionTypes, SearchHolderFactory viewHolderFactory) {
        this.context = context;
        this.sectionTypes = sectionTypes;
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public void onBindViewHolder(SearchBaseHolder holder, int position) {
        // The holder receives the view type (0 or 1), not the position or an item.
        holder.bindData(getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return sectionTypes != null ? sectionTypes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The default of 0 makes any name other than "historyView" render as the hot section; for
        // example "hotView" gives 0, "historyView" gives 1 and "other" gives 0.
        int type = 0;
        String sectionType = sectionTypes.get(position);
        switch (sectionType) {
            case "hotView":
                type = 0;
                break;

            case "historyView":
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public SearchBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

}
