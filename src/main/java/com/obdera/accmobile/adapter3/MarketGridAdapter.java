/*
 * Fills a RecyclerView grid of market menu items, each an icon and a name loaded with Glide; a tap
 * opens the item through MarketItemClickListener, which reads the context from this adapter. Items
 * of type 1001 use a fixed local drawable instead of their icon URL. The list is set once at
 * construction, and a null entry renders as a blank cell with no click handler.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketBean;

import java.util.ArrayList;

public class MarketGridAdapter extends RecyclerView.Adapter<MarketGridAdapter.MarketGridViewHolder> {

    private ArrayList<MarketBean.MarketItemInfo> items;
    /**
     * Package-visible so MarketItemClickListener can start activities with it; it is also used for
     * Glide and for inflation.
     */
    Context context;
    private MarketGridListener listener;

    public MarketGridAdapter(Context context, ArrayList<MarketBean.MarketItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(MarketGridListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MarketGridViewHolder holder, int position) {
        // Null entries clear the holder's previous icon, text and click handler.
        if (items.get(position) != null) {

            MarketBean.MarketItemInfo info = items.get(position);

            // The request is built first and then given a placeholder and a target, so both
            // branches share the same circle placeholder.
            com.bumptech.glide.DrawableRequestBuilder request = null;
            if (info.getType().equals("1001")) {
                request = com.bumptech.glide.Glide.with(context).load(R.drawable.right_arrow_gray);
            } else {
                request = com.bumptech.glide.Glide.with(context).load(info.getIconUrl());
            }
            request.placeholder(R.drawable.bg_circle);
            request.into(holder.icon);
            holder.nameText.setText(info.getMenuName());
            holder.container.setOnClickListener(new MarketItemClickListener(this,info));
        } else {
            // Cancels any pending load for this holder so a late image cannot land on the blank
            // cell.
            com.bumptech.glide.Glide.clear(holder.icon);
            holder.icon.setImageResource(R.drawable.bg_circle);
            holder.nameText.setText("");
            holder.container.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MarketGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View view = View.inflate(context, R.layout.item_course_grid, null);
        return new MarketGridViewHolder(view);
    }

    public interface MarketGridListener {
    }

    public class MarketGridViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView nameText;
        private final LinearLayout container;

        public MarketGridViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_course_grid_iaicon);
            nameText = (TextView) itemView.findViewById(R.id.item_course_grid_tvicon);
            container = (LinearLayout) itemView.findViewById(R.id.item_course_grid_container);
        }
    }
}
