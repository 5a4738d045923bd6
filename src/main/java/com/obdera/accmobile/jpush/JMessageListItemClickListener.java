package com.obdera.accmobile.jpush;

import android.os.Bundle;

import com.obdera.accmobile.jpush.adapter.PushAdapter;
import push.message.model.PushMessage;
import push.message.center.store.PushMessageStore;

import org.simple.eventbus.EventBus;

class JMessageListItemClickListener implements PushAdapter.ItemClickListener {

    final JMessageListActivity activity;

    JMessageListItemClickListener(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageRead(PushMessage pushMessage) {
        pushMessage.setIsRead(1);
        PushMessageStore.markRead(pushMessage.getPushID());
        this.activity.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
        this.activity.onMessageClick(pushMessage);
    }
}
