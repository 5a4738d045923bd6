/*
 * Applies the result of the grid request for a ColumnGridHolder. allBeans is cleared and then
 * refilled from a successful, non-empty response. Only when it then holds items are recomBeans
 * reloaded from ColumnStore for the column's first column ID, with showRecommend called.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class GridDataCallback implements DataCallback {
    final ColumnGridHolder holder;
    final ColunmBean column;

    GridDataCallback(ColumnGridHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {
        holder.allBeans.clear();
        holder.loadingView.hideErrorView();
        holder.loadingView.hideLoadingView();
        if (response.getSuccess()) {
            //获取辅导列表成功
            List data = response.getData();
            if (data != null && data.size() > 0) {
                holder.allBeans.clear();
                holder.allBeans.addAll(data);
            }
        }
        // An empty or failed response leaves allBeans empty and skips showRecommend, though both
        // status views were already hidden above.
        if (holder.allBeans.size() > 0) {
            // 如果有数据，显示常用辅导和"更多"
            holder.recomBeans.clear();
            holder.recomBeans.addAll(ColumnStore
                    .queryLevels(column.getFirstColumnID(), "f"));
            holder.showRecommend();
        }
    }
}
