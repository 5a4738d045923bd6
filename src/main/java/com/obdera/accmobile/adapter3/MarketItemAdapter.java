/*
 * Shows market items in a RecyclerView, inflating item_market for each cell and passing each
 * non-null item with its position to MarketItemViewHolder.bind.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.recommend.MarketItemViewHolder;

import java.util.List;

public class MarketItemAdapter extends RecyclerView.Adapter<MarketItemViewHolder> {

    /**
     * The caller's list is stored as is, so changes made to it show up on the next bind.
     */
    List<MarketBean.MarketItemInfo> items;


    public MarketItemAdapter(List<MarketBean.MarketItemInfo> items) {
        this.items=items;
    }


    @Override
    public void onBindViewHolder(MarketItemViewHolder holder, int position) {


        // A null entry skips bind, so a recycled holder keeps whatever it showed before.
        if (items.get(position) != null) {

            holder.bind(position, items.get(position));

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MarketItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market,parent,false));
    }
}
