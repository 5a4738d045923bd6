/*
 * Receives the live list response for one column, and hides the loading view on every outcome. A
 * successful non-empty list is stored on the column and shown. A failure or an empty or null list
 * falls back to the cached copy, which in turn shows the retry error when nothing is cached.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.WeChatZBEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class LiveListCallback implements DataCallback {
    final WeChatLiveViewHolder owner;
    final ColunmBean column;
    LiveListCallback(WeChatLiveViewHolder owner, ColunmBean column){
        this.owner=owner;
        this.column=column;

    }
    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.owner.loadingView.hideLoadingView();
        if (response.getSuccess()) {

            List<WeChatZBEntity> entities = (List) response.getData();

            if (entities != null && entities.size() > 0) {
                this.column.setCacheData(entities);
                this.owner.bindLiveItems();
                this.owner.adapter.setEntities(entities);
                this.owner.adapter.notifyDataSetChanged();
                return;
            }
        }
        this.owner.loadCachedColumn(this.column);
    }
}
