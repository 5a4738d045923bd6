/*
 * Handles the information list response for InforHolder. It hides both status views, shows the
 * returned list when the request succeeded with items, and otherwise falls back to the local
 * cache.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class InforListCallback implements DataCallback {

    final InforHolder owner;

    InforListCallback(InforHolder owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked") @Override public void buildDataCallBack(BuildResponse response) {
        owner.statusView.hideLoadingView();
        // Both views are hidden first; loadLocalInfors shows the error view again if the cache is
        // empty as well.
        owner.statusView.hideErrorView();
        if (response.getSuccess()) {
            List<InforBean> list = (List<InforBean>) response.getData();
            if (list != null && list.size() > 0) {
                owner.showInfors(list);
                return;
            }
        }
        // Reached on failure, null data or an empty list.
        owner.loadLocalInfors();
    }
}
