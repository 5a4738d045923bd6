/*
 * RecyclerView adapter that hands each row's display to LevelViewHolder.bindColumn, passing the
 * TypeLevelBean, the checkable flag and this adapter. setItems and setCheckable only store values,
 * so a change shows after the caller notifies the adapter.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.TypeLevelBean;
import com.obdera.accmobile.home.recommend.LevelViewHolder;

import java.util.List;

public class TypeLevelAdapter extends RecyclerView.Adapter<LevelViewHolder> {

    private List<TypeLevelBean> items;

    private boolean checkable;

    private Context context;

    /**
     * Returns the stored list object itself, so changes made through it affect what later binds
     * show.
     */
    public List<TypeLevelBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, final int position) {
        TypeLevelBean column = items.get(position);
        holder.bindColumn(column, checkable, this);
    }

    public void setItems(List<TypeLevelBean> items) {
        this.items = items;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.level_main_popup_item, parent, false);
        return new LevelViewHolder(view, parent.getContext());
    }

}
