package com.obdera.accmobile.jpush;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import push.message.model.PushMessage;
import push.message.center.store.PushMessageStore;

import java.util.List;

import org.simple.eventbus.EventBus;

class MarkAllReadClickListener implements View.OnClickListener {

    final JMessageListActivity activity;

    MarkAllReadClickListener(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.finish();
        List<PushMessage> messageList = this.activity.messageList;
        if (messageList != null && messageList.size() > 0) {
            for (int i = 0; i < this.activity.messageList.size(); i++) {
                PushMessage pushMessage = messageList.get(i);
                pushMessage.setIsRead(1);
                PushMessageStore.markRead(pushMessage.getPushID());
            }
            EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
        }
    }
}
