/*
 * Handles pull-to-refresh on the comment list with the same steps as the retry button: request
 * rows 0 to 30, set the refresh type so the list is replaced, show the loading view, then reload.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final StudentEvaluateActivity activity;

    RefreshListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.rowNumStart = 0;
        activity.rowNumEnd = 30;
        activity.refreshType = "pullRefresh";
        activity.loadingView.showView();
        activity.loadComments();
    }
}
