/*
 * Pull-to-refresh sets refreshing and reloads the first page, so the callback replaces the list.
 * Load-more clears refreshing and asks for the ten positions after the current list, using the
 * activity's shared callback so the result is appended.
 */
package com.obdera.accmobile.message.ui.activities;

import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.config.RequestType;

class ServiceInfoPagingListener implements XListView.ListViewListener {
    final ServiceInfoActivity activity;

    ServiceInfoPagingListener(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.loadMessages();
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        // For example, with 10 messages loaded, fromNum is 11 and toNum is 20; messages must
        // already hold the first page.
        int fromNum = activity.messages.size() + 1;
        final int toNum = activity.messages.size() + 10;

        RequestType params = MessageType.MESSAGE_GET_SN_MESSAGE_LIST;
        params.addParam("topicID", activity.topicId);
        params.addParam("fromNum", fromNum + "");
        params.addParam("toNum", toNum + "");
        activity.request = new MessageRequest<>(params, activity.dataCallback);
        activity.request.execute();
    }
}
