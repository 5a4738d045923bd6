/*
 * Base RecyclerView adapter that copies the given items, inflates every row from the one layout a
 * subclass returns, and leaves binding to the subclass. Rows are wrapped in this package's caching
 * ViewHolder.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 改造的adapter，适用于重复使用的view
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public Context context;
    public List<T> items;

    /**
     * The items are copied into a new list, so later changes to the caller's list don't reach the
     * adapter; a null list makes addAll throw.
     */
    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself; getLayoutRes is used
        // for every row whatever the viewType.
        View itemView = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        if (position >= 0 && position >= items.size()) {
        }
    }

    public abstract int getLayoutRes();

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
