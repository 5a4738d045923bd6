/*
 * Handles the special-attention request for SpecMessageViewHolder. Both status views are hidden
 * first. A non-empty successful list is cached on the column and shown in the banner adapter. Any
 * failed or empty response falls back to the holder's loadData, which reads the local cache or
 * shows the error view.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 特别关注行的请求回调
 */
class SpecMessageCallback implements DataCallback {
    final SpecMessageViewHolder holder;

    SpecMessageCallback(SpecMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse baseResponse) {
        holder.helper.hideLoadingView();
        holder.helper.hideErrorView();
        if (baseResponse.getSuccess()) {
            List<InforBean> list = baseResponse.getData();
            if (list != null && list.size() > 0) {
                holder.column.setCacheData(list);
                holder.adapter.setBanners(list);
                holder.adapter.notifyDataSetChanged();
                holder.helper.hideErrorView();
                return;
            }
        }

        holder.loadData();
    }
}
