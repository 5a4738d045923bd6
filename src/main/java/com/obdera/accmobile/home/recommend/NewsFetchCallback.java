/*
 * Receives the news-row request result for NewsRowHolder. On a non-empty successful response it
 * caches the list on the column, refreshes the adapter, shows the news and hides the error view. A
 * failed or empty response falls back to NewsRowHolder.loadLocalNews.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 资讯行的请求回调
 */
class NewsFetchCallback implements DataCallback {
    final NewsRowHolder holder;

    NewsFetchCallback(NewsRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse baseResponse) {
        // The loading view is hidden first, whatever the outcome.
        holder.statusView.hideLoadingView();
        if (baseResponse.getSuccess()) {
            List<InforBean> languageList = baseResponse.getData();
            if (languageList != null && languageList.size() > 0) {
                holder.column.setCacheData(languageList);
                holder.adapter.setItems(languageList);
                holder.adapter.notifyDataSetChanged();
                holder.showNews(languageList);
                holder.statusView.hideErrorView();
                // Lists of five items or fewer are not scrolled and stay at their current
                // position.
                if (languageList.size() > 5) {
                    // 从一个很大的位置往回找列表长度的整数倍位置并滚动过去
                    holder.recyclerView.scrollToPosition(ColumnHolder.loopStart(languageList.size()));
                }
                return;
            }
        }
        holder.loadLocalNews();
    }
}
