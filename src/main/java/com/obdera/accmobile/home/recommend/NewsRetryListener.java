/*
 * Retry click handler for the news row: it logs the click, then calls the holder's
 * loadSpecMessage.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NewsRetryListener implements View.OnClickListener {
    final NewsRowHolder holder;

    NewsRetryListener(NewsRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.loadSpecMessage();
    }
}
