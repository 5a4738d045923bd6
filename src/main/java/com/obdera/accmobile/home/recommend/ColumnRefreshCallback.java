/*
 * Handles the response of a column refresh, hiding both status views first. A successful,
 * non-empty list goes to updateAdapter, is cached on the column and is set on the adapter before
 * notifyDataSetChanged. Any other outcome, including success with an empty or null list, calls
 * reloadColumn on the holder.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ColumnRefreshCallback implements DataCallback {
    final ColumnViewHolder owner;
    final ColunmBean column;

    ColumnRefreshCallback(ColumnViewHolder columnViewHolder, ColunmBean colunmBean) {
        this.owner = columnViewHolder;
        this.column = colunmBean;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.owner.statusView.hideLoadingView();
        this.owner.statusView.hideErrorView();
        if (buildResponse.getSuccess()) {
            List data = buildResponse.getData();
            if (data != null && data.size() > 0) {
                this.owner.updateAdapter(data);
                this.column.setCacheData(data);
                this.owner.adapter.setData(data);
                this.owner.adapter.notifyDataSetChanged();
                return;
            }
        }
        this.owner.reloadColumn();
    }
}
