/*
 * Adapter for Q&A search results in which each entry names a result block. Names map to view
 * types, SearchResultFactory builds a holder for each type, and the holder is bound with that type
 * rather than with list data.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.search.holder.SearchBaseHolder;
import com.obdera.accmobile.search.holder.SearchResultFactory;

import java.util.List;

/**
 * 答疑搜索
 */

public class QaTypeAdapter extends RecyclerView.Adapter<SearchBaseHolder> {

    private Context context;
    private List<String> items;
    private SearchResultFactory viewHolderFactory;

    public QaTypeAdapter(Context context, List<String> items, SearchResultFactory viewHolderFactory) {
        this.context = context;
        this.items = items;
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public void onBindViewHolder(SearchBaseHolder holder, int position) {
        // Binding passes the view type (2 or 3) to the holder.
        holder.bindData(getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The default of 2 makes any name other than "teacher" render as a question block; for
        // example "question" gives 2 and "teacher" gives 3.
        int type = 2;
        String typeName = items.get(position);
        switch (typeName) {
            case "question":
                type = 2;
                break;

            case "teacher":
                type = 3;
                break;
        }
        return type;
    }

    @Override
    public SearchBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }
}
