/*
 * Runs when a message item is clicked. It marks the message read locally and in PushMessageStore,
 * redraws the list, posts an update event and lets the activity handle the click.
 */
package com.obdera.accmobile.jpush;

import android.os.Bundle;

import com.obdera.accmobile.jpush.adapter.PushAdapter;

import org.simple.eventbus.EventBus;

import push.message.center.store.PushMessageStore;
import push.message.model.PushMessage;

class ReadMessageCallback implements PushAdapter.ItemClickListener {


    final NewJMessageListActivity activity;

    ReadMessageCallback(NewJMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageRead(PushMessage pushMessage) {
        // Any exception, including one from a null message, is printed and swallowed, so a failure
        // midway leaves the later steps undone.
        try {
            pushMessage.setIsRead(1);

            PushMessageStore.markRead(pushMessage.getPushID());
            activity.adapter.notifyDataSetChanged();
            //更新数据
            Bundle bundle = new Bundle();
            EventBus.getDefault().post(bundle, "updata_jpush_data_message");
            activity.handleMessageClick(pushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
