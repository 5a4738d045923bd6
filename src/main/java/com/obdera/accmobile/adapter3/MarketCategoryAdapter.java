/*
 * Shows market categories in a RecyclerView, inflating item_market_all_functions_category for each
 * cell and leaving all filling of a cell to MarketCategoryViewHolder.bind, which gets the position
 * and the category.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketAllFunctionInfo;
import com.obdera.accmobile.home.recommend.MarketCategoryViewHolder;

import java.util.List;

public class MarketCategoryAdapter extends RecyclerView.Adapter<MarketCategoryViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so bind is never asked for an entry.
     */
    private List<MarketAllFunctionInfo.MarketCategory> categories;

    public MarketCategoryAdapter(List<MarketAllFunctionInfo.MarketCategory> categories) {
        this.categories = categories;
    }


    @Override
    public void onBindViewHolder(MarketCategoryViewHolder holder, int position) {

        holder.bind(position, categories.get(position));

    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public MarketCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches it itself.
        return new MarketCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_all_functions_category,parent,false));

    }
}
