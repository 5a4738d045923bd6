/*
 * Handles the message list's close button. After tracking the click, it marks every stored push
 * message read, broadcasts the change and closes the activity.
 */
package com.obdera.accmobile.jpush;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

import push.message.center.store.PushMessageStore;

class CloseClickListener implements View.OnClickListener {


    final NewJMessageListActivity activity;

    CloseClickListener(NewJMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        PushMessageStore.markAllRead();
        Bundle bundle = new Bundle();
        // The Bundle is empty, so subscribers react only to the tag.
        EventBus.getDefault().post(bundle, "updata_jpush_data_message");
        activity.finish();
    }
}
