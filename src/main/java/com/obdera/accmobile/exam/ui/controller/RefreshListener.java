/*
 * Pull-to-refresh on the paper list starts only request order 0; load-more stays empty because
 * initListView disables pull loading.
 */
package com.obdera.accmobile.exam.ui.controller;

import com.obdera.baseui.widget.XListView;

class RefreshListener implements XListView.OnRefreshListener {

    final PaperController controller;

    RefreshListener(PaperController paperController) {
        controller = paperController;
    }

    @Override
    public void onRefresh() {
        controller.loadNetworkPapers();
    }

    @Override
    public void onLoadMore() {

    }

}
