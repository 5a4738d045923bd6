/*
 * Handles a click on one banner page: it logs the click with EventTracker, then passes the page to
 * the banner's clickListener.
 */
package com.obdera.accmobile.home.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BannerPageClickListener implements View.OnClickListener {
    final int position;

    final MyBanner.BannerPagerAdapter adapter;

    BannerPageClickListener(MyBanner.BannerPagerAdapter adapter,
                            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The value from toRealPosition is raised by 1, so an index of 0 reaches OnBannerClick as
        // 1.
        adapter.banner.clickListener.OnBannerClick(adapter.banner.toRealPosition(position) + 1);
    }
}
