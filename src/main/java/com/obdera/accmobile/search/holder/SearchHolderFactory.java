/*
 * Creates the holders for the search start page: type 0 is the hot-word section and type 1 is
 * search history. Any other view type returns null.
 */
package com.obdera.accmobile.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;

public class SearchHolderFactory implements HolderFactory {

    public SearchBaseHolder createViewHolder(ViewGroup parent, int viewType) {
        SearchBaseHolder holder = null;
        // 0: 热门搜索, 1: 搜索历史
        switch (viewType) {
            case 0:
                // Inflating with the parent and attachToRoot false applies the parent's layout
                // params without adding the view. RecyclerView adds the view itself.
                View hotwordView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_word, parent, false);
                holder = new HotWordHolder<>(hotwordView);
                break;
            case 1:
                View historyV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
                holder = new SearchHistoryHolder<>(historyV);
                break;
        }
        return holder;
    }

}
