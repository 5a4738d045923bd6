/*
 * Handles every page response for ServiceInfoActivity. It always stops the loading view and the
 * list's refresh and load-more indicators. It then merges the data into activity.messages and
 * refreshes the adapter. A failed request, a response to another request type, or an empty result
 * with nothing yet shown ends in the error view.
 */
package com.obdera.accmobile.message.ui.activities;

import com.obdera.accmobile.message.model.MessageType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class ServiceInfoDataCallback implements DataCallback {
    final ServiceInfoActivity activity;

    ServiceInfoDataCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (response.getSuccess() && response.getRequest() == MessageType.MESSAGE_GET_SN_MESSAGE_LIST) {
            if (response.getData() != null && response.getData().size() > 0) {
                // A pull-to-refresh clears the existing items, so the new first page replaces the
                // list instead of adding to it.
                if (activity.refreshing && activity.messages != null) {
                    activity.messages.clear();
                }
                // Load-more is switched only when messages is first created: a first page of 7
                // items disables it, and one of 10 enables it. After a refresh the list is cleared
                // but not null, so this setting keeps its earlier value.
                if (activity.messages == null) {
                    activity.messages = new ArrayList<>();
                    activity.messages.addAll(response.getData());
                    // A short first page means there is nothing more to load
                    if (activity.messages.size() < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                } else {
                    activity.messages.addAll(response.getData());
                }
                // The list cannot be empty here, because the page had at least one item; returning
                // skips the error view.
                if (activity.messages != null && activity.messages.size() > 0) {
                    activity.refreshAdapter();
                    return;
                }
            } else if (response.getData() == null || response.getData().size() == 0) {
                // With nothing shown yet, the error view gets an empty-topic message with retry
                // hidden, then falls through to showErrorView. When items are already shown, for
                // example after a load-more finds nothing more, the list is kept and the method
                // returns.
                if (activity.messages == null || activity.messages.size() == 0) {
                    activity.errorView.setErrText("服务号下空空如也，去其他服务号看看吧！");
                    activity.errorView.setRetryVisible(false);
                } else {
                    if (activity.messages != null && activity.messages.size() > 0) {
                        activity.refreshAdapter();
                    }
                    return;
                }
            }
        }
        activity.showErrorView();
    }
}
