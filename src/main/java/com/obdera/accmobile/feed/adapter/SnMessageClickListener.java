/*
 * Forwards a tap on a message's content text to the adapter's messageClickListener, for any
 * message type, after tracking it. The listener is not null-checked, so it must already be set.
 */
package com.obdera.accmobile.feed.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.SnMessage;

class SnMessageClickListener implements View.OnClickListener {
    final SnMessageAdapter adapter;
    final SnMessage message;

    SnMessageClickListener(SnMessageAdapter adapter, SnMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.messageClickListener.onMessageClick(message);
    }
}
