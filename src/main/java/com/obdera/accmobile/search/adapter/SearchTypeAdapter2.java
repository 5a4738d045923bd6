/*
 * Shows one row per SearchTypeBean, using each bean's getType value as the RecyclerView view type.
 * The injected factory builds a holder for each type, and binding hands the holder that type
 * rather than the position.
 */
package com.obdera.accmobile.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.accmobile.search.holder.SearchBaseHolder;
import com.obdera.accmobile.search.holder.SearchTypeViewHolderFactory;

import java.util.List;

/**
 * @Description:搜索 Adapter
 */
public class SearchTypeAdapter2 extends RecyclerView.Adapter<SearchBaseHolder> {

    private SearchTypeViewHolderFactory viewHolderFactory;
    private List<SearchTypeBean> types;

    public SearchTypeAdapter2(List<SearchTypeBean> types, SearchTypeViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
        this.types = types;
    }

    @Override
    public void onBindViewHolder(SearchBaseHolder holder, int position) {
        // The holder receives only the type value, not the position or the bean.
        holder.bindData(getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The types list is dereferenced here without a null check. RecyclerView asks for a view
        // type only when getItemCount is above zero.
        return types.get(position).getType();
    }

    @Override
    public SearchBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

}
