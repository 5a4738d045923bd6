/*
 * Handles taps on a message's detail link. After tracking the click, it forwards the message to
 * the adapter's messageClickListener only when the message type is "2". No null check is made, so
 * the listener must already be set.
 */
package com.obdera.accmobile.feed.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.SnMessage;

class SnMessageActionListener implements View.OnClickListener {
    final SnMessageAdapter adapter;
    final SnMessage message;

    SnMessageActionListener(SnMessageAdapter adapter, SnMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // type:1 只读
        if ("2".equals(message.getType())) {
            adapter.messageClickListener.onMessageClick(message);
        }
    }
}
