/*
 * Lets a pull-down on the paper list trigger the controller's refresh request. Load-more does
 * nothing, which matches initViews disabling it.
 */
package com.obdera.accmobile.newexam.ui.controller;

import com.obdera.baseui.widget.XListView;

class RefreshListener implements XListView.OnRefreshListener {
    final FullExamPaperController controller;

    RefreshListener(FullExamPaperController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh() {
        controller.refreshPapers();
    }

    @Override
    public void onLoadMore() {}
}
