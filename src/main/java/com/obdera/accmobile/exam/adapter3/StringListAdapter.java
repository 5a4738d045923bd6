/*
 * Shows a list of strings as area_item rows, each with a title and a cancel icon. Tapping a row
 * reports its position to the TabChangeListener as selected through ItemClickListener2. Tapping
 * the icon reports it as unselected through ButtonClickListener. Both handlers read the listener
 * field, so setListener must run before any tap.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.nav.TabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    /**
     * Owned by this adapter: setData copies into it, so later changes to the caller's list do not
     * change the rows.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Package-visible so the click handlers in this package can call it.
     */
    TabChangeListener listener;

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        // New handlers are created on every bind so each captures the current position, and a
        // recycled row does not keep the position of its previous item.
        holder.itemView.setOnClickListener(new ItemClickListener2(this, position));
        holder.iconView.setOnClickListener(new ButtonClickListener(this, position));
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }


    /**
     * A null argument clears all rows, and in every case the whole list is redrawn.
     */
    public void setData(List<String> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.area_item, null);
        return new StringViewHolder(view);
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        public StringViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
            iconView = view.findViewById(R.id.cancel_view);
        }
    }


}
