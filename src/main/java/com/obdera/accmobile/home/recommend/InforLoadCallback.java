/*
 * Response handler for ColumnInforViewHolder: a successful, non-empty list is cached on the
 * column, shown in the adapter and bound through bindItems; any other outcome falls back to the
 * holder's loadCachedItems.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class InforLoadCallback implements DataCallback {
    final ColumnInforViewHolder owner;

    InforLoadCallback(ColumnInforViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse data) {
        // The loading view is hidden first, whatever the outcome.
        owner.loadingView.hideLoadingView();
        if (data.getSuccess()) {
            List<InforBean> infors = (List<InforBean>) data.getData();
            if (infors != null && infors.size() > 0) {
                owner.column.setCacheData(infors);
                owner.adapter.setData(infors);
                owner.adapter.notifyDataSetChanged();
                owner.bindItems(infors);
                owner.loadingView.hideErrorView();
                // With more than five items the list jumps to the position ColumnHolder.loopStart
                // gives for that size.
                if (infors.size() > 5) {
                    owner.recyclerView.scrollToPosition(ColumnHolder.loopStart(infors.size()));
                }

                return;
            }
        }
        owner.loadCachedItems();
    }
}
