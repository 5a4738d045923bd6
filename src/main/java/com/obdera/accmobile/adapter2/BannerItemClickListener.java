/*
 * Handles a click on one banner page: it logs the click through EventTracker, then passes that
 * page's CourseMessage, which may be null, to the adapter's item listener. The listener is read at
 * click time, so a later setItemListener still applies.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final CourseMessage message;

    BannerItemClickListener(BannerPagerAdapter adapter, CourseMessage message) {

        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.itemListener != null) {
            adapter.itemListener.accept(message);
        }
    }
}
