/*
 * A base RecyclerView adapter over a list of items: subclasses inflate item views, make view
 * holders and bind rows, while this class forwards the adapter callbacks to them and offers list
 * changes that notify the RecyclerView. It holds the caller's list object itself, not a copy, so
 * changes made through the adapter show in the caller's list and the reverse, though outside
 * changes still need a notify call.
 */
package com.obdera.accmobile.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.app.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<>();

    public Context context;

    public ItemClickListener itemClickListener;

    protected abstract View createItemView(ViewGroup viewGroup, int i, LayoutInflater inflater);

    public abstract VH createViewHolder(View v, int i);

    public BaseListAdapter(Context context, List<T> items) {
        Preconditions.checkNotNull(context);
        this.context = (Context) context;
        Preconditions.checkNotNull(items);
        // Keeps the given list object, which replaceItems, addItems, clearItems and removeItem
        // then change in place.
        this.items = items;
    }

    protected abstract void bindItem(VH holder, int position);

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation is left to the subclass, which gets an inflater built from the adapter's
        // context.
        View view = createItemView(parent,viewType,LayoutInflater.from(context));
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        bindItem(holder, pos);
    }

    public void clearItems() {
        Preconditions.checkNotNull(this.items);
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void replaceItems(List<T> items ) {
        // If the caller passes the adapter's own list, clearing first would empty it before the
        // copy, so that case skips straight to the notify.
        if (items != this.items) {
            this.items.clear();
            Preconditions.checkNotNull(items);
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        Preconditions.checkNotNull(items);
        items.size();
        Preconditions.checkNotNull(newItems);
        this.items.addAll(newItems);
        notifyDataSetChanged();

    }

    public void removeItem(int position) {
        Preconditions.checkNotNull(this.items);
        this.items.remove(position);
        // notifyItemRemoved updates only that row; an out-of-range position throws from
        // List.remove before the notify.
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing when items is null.
        return items == null ? 0 : items.size();
    }

}
