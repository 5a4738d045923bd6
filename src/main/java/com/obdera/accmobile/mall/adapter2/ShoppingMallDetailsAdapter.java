/*
 * Drives a multi-type detail list. Each ShoppingMallDetailsData item supplies its own view type,
 * the DefaultHolderFactory builds a BaseDetailHolder for that type, and the holder binds itself
 * from the item and its position. The adapter itself keeps only the item list and the factory.
 */
package com.obdera.accmobile.mall.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.holder.BaseDetailHolder;
import com.obdera.accmobile.mall.holder.DefaultHolderFactory;

import java.util.ArrayList;

/**
 * Main列表的Adapter
 */
public class ShoppingMallDetailsAdapter extends RecyclerView.Adapter<BaseDetailHolder> {

    //用于生成对应上面type integer类型的Item的Holder
    private DefaultHolderFactory holderFactory;
    //数据源
    private ArrayList<ShoppingMallDetailsData> items;

    public ShoppingMallDetailsAdapter(DefaultHolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    @Override
    public void onBindViewHolder(BaseDetailHolder holder, int position) {
        holder.bindData(position, items.get(position));
    }

    public void setItems(ArrayList<ShoppingMallDetailsData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The item's own type picks the holder; a position at or beyond the list size falls back
        // to type 1.
        return (items != null & items.size() > position) ? items.get(position).getType() : 1;
    }

    @Override
    public BaseDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return holderFactory.createHolder(parent, viewType);
    }


}
