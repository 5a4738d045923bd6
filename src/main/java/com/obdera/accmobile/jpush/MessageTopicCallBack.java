package com.obdera.accmobile.jpush;

import java.util.List;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.im.ImUtils;

class MessageTopicCallBack implements DataCallback {

    final ConversationManager manager;

    MessageTopicCallBack(ConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void buildDataCallBack(BuildResponse data) {
        if (!data.getSuccess()) {
            return;
        }
        List unread = data.getData();
        if (unread != null && unread.size() > 0) {
            ImUtils.postUnreadMainTabEvent();
        }
    }
}
