package com.obdera.accmobile.jpush;

import android.os.Bundle;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.im.ImUtils;

import org.simple.eventbus.EventBus;

class MessageRefreshCallBack implements DataCallback {

    final ConversationManager manager;

    MessageRefreshCallBack(ConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void buildDataCallBack(BuildResponse data) {
        ImUtils.postUnreadMainTabEvent();
        EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
    }
}
