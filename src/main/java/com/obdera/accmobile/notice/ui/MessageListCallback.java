/*
 * Applies a page of messages to ClassMessageActivity after loadMessages returns. It ends the
 * loading indicators, then chooses one of four outcomes: append or replace the list, stop further
 * paging when a later page is empty, show the empty state when nothing was ever loaded, or show
 * the error layout on failure.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.notice.entity.MessageBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 获取消息列表的回调
 */
class MessageListCallback implements DataCallback<MessageBean> {
    final ClassMessageActivity activity;

    MessageListCallback(ClassMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<MessageBean> response) {
        // The indicators stop first so that every outcome, success or failure, ends the loading
        // state.
        activity.listView.onLoadComplete();
        activity.loadingLayout.stopLoading();
        if (response != null && response.getSuccess()) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.cachedMessages = response.getData();
            if (activity.cachedMessages != null && activity.cachedMessages.size() > 0) {
                // Page 1 comes from a first load or a refresh, so it replaces the list; later
                // pages are added after it.
                if (activity.pageIndex == 1) {
                    activity.messages.clear();
                }
                // A page with fewer than 10 items is taken as the last one: 7 items turn load-more
                // off, while 10 keep it on.
                if (activity.cachedMessages.size() < 10) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                activity.messages.addAll(activity.cachedMessages);
                activity.adapter.setData(activity.messages);
            } else if (activity.adapter.getCount() > 0) {
                activity.listView.setPullLoadEnable(false);
            } else {
                // Nothing was loaded at all, so the empty layout replaces the error layout.
                activity.listView.setVisibility(View.VISIBLE);
                activity.loadErrLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText("暂无公告内容");
            }
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.loadErrLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
