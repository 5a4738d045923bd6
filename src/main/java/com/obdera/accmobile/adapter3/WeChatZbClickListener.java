/*
 * Reports a tap on a live lesson card to the adapter's OnItemClickListener with the entity and
 * position captured at bind time, after logging it; with no listener set, only the log happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.WeChatZBEntity;

class WeChatZbClickListener implements View.OnClickListener {
    final WeChatZbAdapter adapter;
    final WeChatZBEntity entity;
    final int position;

    WeChatZbClickListener(WeChatZbAdapter adapter, WeChatZBEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(entity,position);
        }
    }
}
