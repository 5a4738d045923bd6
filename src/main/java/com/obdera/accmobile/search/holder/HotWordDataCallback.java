/*
 * Handles the reply to the hot-word request that HotWordHolder starts. It writes its results
 * straight into the holder's package-private fields. A successful reply with a non-empty word list
 * is sorted, shown in the grid and made clickable. Every other outcome hides the section and tells
 * the activity through notifyHotWordsEmpty.
 */
package com.obdera.accmobile.search.holder;

import android.view.View;

import com.obdera.accmobile.search.adapter.HotWordAdapter;
import com.obdera.accmobile.search.entity.SearchHotBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 数据返回
 */
class HotWordDataCallback implements DataCallback {

    final HotWordHolder holder;

    HotWordDataCallback(HotWordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The loading view is hidden first, so it goes away on success and on failure alike; it
        // was looked up in bindData before the request started.
        holder.loadingLayout.setVisibility(View.GONE);
        if (response.getSuccess()) {
            List<SearchHotBean> hotBeanList = (List<SearchHotBean>) response.getData();
            if (hotBeanList != null && hotBeanList.size() > 0) {
                // Only the first bean of the reply is used, and its word list becomes the holder's
                // hotWords. Item clicks later index into this same list.
                holder.hotWords = hotBeanList.get(0).getSearchHotWordList();
                // 加载热门搜索
                if (holder.hotWords != null && holder.hotWords.size() > 0) {
                    // 对排名排序
                    holder.sortHotWords(holder.hotWords);
                    holder.adapter = new HotWordAdapter(holder.hotWords);
                    holder.recyclerView.setAdapter(holder.adapter);
                    holder.adapter.setOnItemClickListener(new HotWordItemClickListener(this));
                    return;
                }
            }
        }
        // Reached on a failed reply, a null or empty bean list, or a null or empty word list,
        // since only the full success path returns early.
        holder.container.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.notifyHotWordsEmpty();
    }
}
