/*
 * Delivers law-list data to a TaxColumnViewHolder. It clears the holder's loading view, error view
 * and text error view. It then either caches the list on the holder's column and shows it through
 * the adapter, or shows an empty-data message.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FunctionsDataCallback implements DataCallback {

    final TaxColumnViewHolder holder;

    FunctionsDataCallback(TaxColumnViewHolder holder){
        this.holder = holder;
    }

    @Override public void buildDataCallBack(BuildResponse response) {
        holder.helper.hideLoadingView();
        holder.helper.hideErrorView();
        holder.errorView.setVisibility(View.GONE);
        List list = response.getData();
        // A null list and an empty list take the same message path.
        if (list != null && list.size() > 0) {
            holder.column.setCacheData(list);
            holder.adapter.setLaws(list);
            holder.adapter.notifyDataSetChanged();
        } else {
            holder.errorView.setText("暂无法规数据");
            holder.errorView.setVisibility(View.VISIBLE);
        }
    }
}
