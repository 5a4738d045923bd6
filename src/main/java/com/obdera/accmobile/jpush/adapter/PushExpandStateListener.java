/*
 * Reports every expand or collapse of the content as onPushAction for the captured message; the
 * text view and the new expanded state are not used.
 */
package com.obdera.accmobile.jpush.adapter;

import android.widget.TextView;

import com.obdera.accmobile.message.widget.ExpandableTextView;

import push.message.model.PushMessage;

/**
 * 推送展开状态变化监听器
 */
class PushExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {
    final PushAdapter adapter;
    final PushMessage pushItem;

    PushExpandStateListener(PushAdapter adapter, PushMessage pushItem) {
        this.adapter = adapter;
        this.pushItem = pushItem;
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        adapter.listener.onPushAction(pushItem);
    }
}
