/*
 * Fetches the next comment page when the list reaches its end, and marks the request as load-more
 * so that CommentListCallback appends the page.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final StudentEvaluateActivity activity;

    LoadMoreListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The window moves past the previous end: 0 to 30 becomes 31 to 61, then 62 to 92.
        activity.rowNumStart =  activity.rowNumEnd+1;
        activity.rowNumEnd = activity.rowNumStart +30;
        activity.refreshType = "loadMore";
        activity.loadComments();
    }
}
