/*
 * Shows a list of strings, one per row, using the item_string layout; setItems replaces the list
 * and redraws every row.
 */
package com.obdera.accmobile.mall.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    private List<String> items;

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_string, null);
        return new StringViewHolder(view);
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public StringViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.shop_string_value);

        }
    }
}
