package com.obdera.accmobile.support.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list of the items of a scan result, one row each: a title line over a detail line, which the
 * subclass fills from the item.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {

    protected final Context context;
    private List<T> items;

    protected TwoLineAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    protected void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(context);
            title.setTextSize(16);
            row.addView(title);
            TextView detail = new TextView(context);
            detail.setTextSize(13);
            row.addView(detail);
        }
        bind(getItem(position), row, (TextView) row.getChildAt(0), (TextView) row.getChildAt(1));
        return row;
    }

    /** Fills the row's two lines from the item. */
    protected abstract void bind(T item, View row, TextView title, TextView detail);
}
