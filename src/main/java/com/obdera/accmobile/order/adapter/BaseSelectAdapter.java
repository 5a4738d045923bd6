package com.obdera.accmobile.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of choices on the order screens (shipping types, coupons): each row shows the item's text,
 * a selected row is marked with a tick, and a tap is passed to the item listener with the row's
 * position.
 */
public abstract class BaseSelectAdapter<T> extends RecyclerView.Adapter<BaseSelectAdapter.SelectViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    protected List<T> items = new ArrayList<>();
    private OnItemClickListener itemListener;

    public BaseSelectAdapter(Context context) {
        this.context = context;
    }

    /** The list is kept by reference, so changes the screen makes to it show after a notify. */
    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /** The text the row shows for the item. */
    protected abstract String getItemText(T item);

    protected abstract boolean isItemSelected(T item);

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new SelectViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, final int position) {
        T item = items.get(position);
        boolean selected = isItemSelected(item);
        String text = getItemText(item);
        holder.textView.setText(selected ? text + "  \u2713" : text);
        holder.textView.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        SelectViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
