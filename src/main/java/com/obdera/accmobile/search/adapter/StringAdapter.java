/*
 * Shows a list of strings one per row, rendering each as HTML, and reports row taps by position
 * through StringClickListener to the listener set on it. replaceItems swaps the contents in place
 * and redraws every row.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder> {

    private List<String> items;
    private Context context;
    StringItemListener listener;

    public StringAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_string, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        // Html.fromHtml turns any markup in the string into styled text.
        holder.textView.setText(Html.fromHtml(items.get(position)));
        // The whole row is clickable, and a new listener on every bind keeps its position current.
        holder.itemView.setOnClickListener(new StringClickListener(this, position));
    }

    /**
     * Changes the list passed to the constructor instead of replacing the reference, so that list
     * must be non-null and modifiable, and its owner sees the change. Passing that same list here
     * clears it before the copy, leaving the adapter empty.
     */
    public void replaceItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // A full refresh, because any number of rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public StringViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_string);
        }
    }

    public interface StringItemListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(StringItemListener listener) {
        this.listener = listener;
    }
}
