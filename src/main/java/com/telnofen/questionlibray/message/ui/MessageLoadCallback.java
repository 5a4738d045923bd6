/*
 * Receives each page of notices loaded for the message list activity and updates its rows, its
 * paging offset and its empty view from the outcome.
 */
package com.telnofen.questionlibray.message.ui;

import app.message.model.NoticeInfo;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 加载消息回调
 */
class MessageLoadCallback implements DataCallback<NoticeInfo> {
    final QuestionMessageListActivity activity;

    MessageLoadCallback(QuestionMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<NoticeInfo> response) {
        // Every response first ends any refresh or load-more spinner and hides the loading and
        // empty views, so each branch below starts from the same state.
        activity.listView.stopRefreshAndLoadMore();
        activity.hideLoading();
        activity.hideEmptyView();
        if (response.getSuccess() && (response.getData() == null || response.getData().size() == 0)) {
            activity.showEmptyView();
            activity.emptyView.setMessageText("暂无消息数据");
            activity.emptyView.setVisible(false);
        } else if (response.getData() != null && response.getData().size() > 0) {
            activity.messages.addAll(response.getData());
            activity.adapter.notifyDataSetChanged();
            // a full page of 10 means more may follow
            if (response.getData().size() == 10) {
                // Only a full page moves the offset: 10 rows turn startNum 0 into 10 for the next
                // load, while a page of 7 rows turns pull-up loading off.
                activity.startNum += 10;
            } else {
                activity.listView.setPullLoadEnable(false);
            }
        } else {
            // Reached when the request did not succeed and brought no rows, so the empty view
            // offers a retry.
            activity.emptyView.setRetryEnabled(true);
            activity.emptyView.setVisible(true);
        }
    }
}
