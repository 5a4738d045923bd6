/*
 * Records the row click with EventTracker, then passes the captured message to the PushAdapter's
 * listener through onPushAction, without a null check.
 */
package com.obdera.accmobile.jpush.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import push.message.model.PushMessage;

/**
 * 推送项点击监听器
 */
class PushItemClickListener implements View.OnClickListener {
    final PushAdapter adapter;
    final PushMessage pushItem;

    PushItemClickListener(PushAdapter adapter, PushMessage pushItem) {
        this.adapter = adapter;
        this.pushItem = pushItem;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        adapter.listener.onPushAction(pushItem);
    }
}
