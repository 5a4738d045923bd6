/*
 * Handles the result of a news-list request for a NewsBannerHolder. The loading view is hidden
 * first. A non-empty list is then cached on the column, given to the adapter and bound. An empty
 * list or a failed response falls back to loadRecommend.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ColumnDataCallback implements DataCallback {
    final NewsBannerHolder holder;

    ColumnDataCallback(NewsBannerHolder holder) {
        this.holder = holder;
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {
        holder.loadingView.hideLoadingView();
        if (response.getSuccess()) {
            List data = response.getData();
            if (data != null && data.size() > 0) {
                holder.column.setCacheData(data);
                holder.newsAdapter.setItems(data);
                holder.newsAdapter.notifyDataSetChanged();
                holder.bindNewsList(data);
                holder.loadingView.hideErrorView();
                // Lists of six or more jump to a loop start. For example, 7 items give 1073741823,
                // which is itself a multiple of 7.
                if (data.size() > 5) {
                    holder.recyclerView.scrollToPosition(ColumnHolder.loopStart(data.size()));
                }
            } else {
                holder.loadRecommend();
            }
        } else {
            holder.loadRecommend();
        }
    }
}
