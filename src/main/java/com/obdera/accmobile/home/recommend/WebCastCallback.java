/*
 * Handles the live list response for a LiveColumnHolder. A successful non-empty list is cached on
 * the column, pushed to the adapter and wired for clicks. A failure or an empty list falls back to
 * the holder's cached lives.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.widget.SpeedRecyclerView.SpeedScaleHelper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class WebCastCallback implements DataCallback<WebCastBean> {
    final LiveColumnHolder holder;

    WebCastCallback(LiveColumnHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse<WebCastBean> response) {
        if (response != null && response.getSuccess()) {
            holder.webCasts = response.getData();
            if (holder.webCasts != null && holder.webCasts.size() > 0) {
                holder.stateView.hideErrorView();
                //缓存数据
                holder.column.setCacheData(holder.webCasts);
                //刷新数据
                holder.liveAdapter.setWebCasts(holder.webCasts);
                // The scale helper is created and attached once per holder, so its start position
                // comes from the first non-empty response: with 4 items it is 1, and with 3 or
                // fewer it is 0.
                if (holder.speedHelper == null) {
                    if (holder.webCasts.size() > 3) {
                        holder.speedHelper = new SpeedScaleHelper();
                        holder.speedHelper.setPosition(1);
                    } else {
                        holder.speedHelper = new SpeedScaleHelper();
                        holder.speedHelper.setPosition(0);
                    }
                    holder.speedHelper.attachTo(holder.liveRecyclerView);
                }
                holder.liveAdapter.notifyDataSetChanged();
                holder.setClickListener(holder.webCasts);
                holder.stateView.hideLoadingView();
                // Returning here skips the cache fallback below.
                return;
            }
        } else {
            holder.stateView.hideLoadingView();
        }
        holder.loadCachedLives();
    }
}
