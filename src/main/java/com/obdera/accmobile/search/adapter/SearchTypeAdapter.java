/*
 * Row of search category tabs in which the tab at selectedPosition is drawn in color c207 and all
 * the others in c999. A tap on a tab's container reports its position through
 * SearchTypeClickListener to the listener. Nothing in this adapter changes the selection on a tap.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.SearchTypeBean;

import java.util.List;

/**
 * 搜索分类标签
 */

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.TypeViewHolder> {

    private List<SearchTypeBean> types;
    private Context context;
    /**
     * Index of the highlighted tab; the constructor overwrites this default of 0.
     */
    private int selectedPosition = 0;
    SearchTypeItemListener listener;

    public SearchTypeAdapter(List<SearchTypeBean> types, int position) {
        this.types = types;
        // The position is not range-checked, so a value outside 0 to size-1 leaves every tab
        // unhighlighted.
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(SearchTypeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_tab, parent, false);
        return new TypeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        // The context is set in onCreateViewHolder, so this needs a holder to have been created
        // first.
        Resources resources = context.getResources();
        // The color is set on every bind, so a recycled tab never keeps a highlight that no longer
        // applies.
        if (position == selectedPosition) {
            holder.nameView.setTextColor(resources.getColor(R.color.c207));
        } else {
            holder.nameView.setTextColor(resources.getColor(R.color.c999));
        }
        holder.nameView.setText(types.get(position).getName());
        // The listener goes on the container, so the whole tab is clickable and not only its text.
        holder.container.setOnClickListener(new SearchTypeClickListener(this, position));
    }

    /**
     * Only stores the index; tabs change color when they are rebound, so the caller must trigger a
     * refresh such as notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final LinearLayout container;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.search_tab_name);
            container = itemView.findViewById(R.id.ll_container);
        }
    }

    public interface SearchTypeItemListener {
        void onItemClick(int position);
    }
}
