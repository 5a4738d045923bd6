/*
 * Retry click handler for the home carousel: it records the click with EventTracker, then has the
 * shared BannerHolder load the banners from the network again.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 首页轮播图重试点击事件
 */

class BannerClickListener implements View.OnClickListener {

    final BannerHolder holder;

    BannerClickListener(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.loadRemoteBanners();
    }

}
