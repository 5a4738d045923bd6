/*
 * Forwards a click on the expandable text's content to the PushAdapter's listener as onPushAction
 * for the captured message, with no null check and no event tracking.
 */
package com.obdera.accmobile.jpush.adapter;

import com.obdera.accmobile.message.widget.ExpandableTextView;

import push.message.model.PushMessage;

/**
 * 推送内容点击监听器
 */
class PushContentClickListener implements ExpandableTextView.OnContentClickListener {
    final PushAdapter adapter;
    final PushMessage pushItem;

    PushContentClickListener(PushAdapter adapter, PushMessage pushItem) {
        this.adapter = adapter;
        this.pushItem = pushItem;
    }

    @Override
    public void onContentClick() {
        adapter.listener.onPushAction(pushItem);
    }
}
