/*
 * Receives a column's data load for a ColumnViewHolder and hides the loading and error views
 * first. On success with a non-empty list it updates the holder, stores the list as the column's
 * cache and resets the holder's adapter. A failed response, a null list or an empty list instead
 * falls through to reloadColumn.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ColumnDataCallback2 implements DataCallback {
    final ColumnViewHolder owner;
    final ColunmBean column;

    ColumnDataCallback2(ColumnViewHolder columnViewHolder, ColunmBean colunmBean) {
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
