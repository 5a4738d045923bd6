/*
 * Binds feed news items to RecyclerView rows, each inflated from news_item_simple and filled by
 * NewsItemHolder2.bind. The list is held by reference: addItems appends into it and setItems swaps
 * it. Neither method calls a notify method, so the caller has to refresh the RecyclerView after
 * changing data.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabNewsInfo;
import com.obdera.accmobile.home.recommend.NewsItemHolder2;

import java.util.List;

public class FeedsNewsAdapter extends RecyclerView.Adapter<NewsItemHolder2> {

    private List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> items;

    public FeedsNewsAdapter(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> items) {

        this.items = items;
    }

    @Override
    public void onBindViewHolder(NewsItemHolder2 holder, int position) {
        holder.bind(items.get(position));
    }

    public void addItems(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> infos) {
        // Appends into the list object given to the constructor or to setItems, so the caller's
        // own list grows too; with no current list this call throws.
        items.addAll(infos);
    }


    /**
     * The old list is cleared in place, so any caller still holding it sees it emptied. Passing in
     * the list already held keeps it as it is.
     */
    public void setItems(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> items) {
        if (this.items != null && this.items != items) {
            this.items.clear();
            this.items = null;
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public NewsItemHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.news_item_simple, parent, false);
        return new NewsItemHolder2(v);
    }
}
